// Stand-in for a renamed protobuf-lite internal (an index-out-of-bounds helper); only what the bundled fragments call.
package unnamed;

public final class ListErrors {
    private ListErrors() {
    }

    public static void outOfBounds(int size, StringBuilder message) {
        message.append(size);
        throw new IndexOutOfBoundsException(message.toString());
    }
}
