// Stand-in for androidx.core.view.WindowInsetsCompat.Impl20's static visibility check (renamed library internal).
package unnamed;

public final class PlatformInsetsImpl {
    private PlatformInsetsImpl() {
    }

    public static boolean visibilityEquals(int first, int second) {
        return first == second;
    }
}
