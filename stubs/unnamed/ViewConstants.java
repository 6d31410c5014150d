// Stand-in for an androidx.core view constant holder (renamed library internal); only the field WindowInsetsCompat reads.
package unnamed;

public final class ViewConstants {
    public static final int FLAG = 0;

    private ViewConstants() {
    }
}
