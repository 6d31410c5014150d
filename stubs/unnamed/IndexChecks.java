// Stand-in for Guava's Preconditions index checks (renamed library internal); only what the fragments call.
package unnamed;

public final class IndexChecks {
    private IndexChecks() {
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException("start " + start + ", end " + end + ", size " + size);
        }
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }
}
