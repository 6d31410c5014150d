// Stand-in for a Kotlin enum-entries outline (ordinals 1..n); only what the bundled fragments call.
package unnamed;

public final class Ordinals {
    private Ordinals() {
    }

    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
