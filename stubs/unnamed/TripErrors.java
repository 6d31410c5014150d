// Stand-in for Kotlin's error()/require() failures (outlined throw helpers): each always throws with the code as message; only the members this code calls.
package unnamed;

public final class TripErrors {
    private TripErrors() {
    }

    public static RuntimeException fail(String code) {
        throw new IllegalStateException(code);
    }

    public static RuntimeException report(String code) {
        throw new IllegalStateException(code);
    }

    public static RuntimeException reportError(String code) {
        throw new IllegalStateException(code);
    }

    public static RuntimeException reportInvalid(String code) {
        throw new IllegalArgumentException(code);
    }

    public static RuntimeException bleFailure(String code) {
        throw new IllegalStateException(code);
    }

    public static RuntimeException illegalState(String code) {
        throw new IllegalStateException(code);
    }

    public static RuntimeException illegalArgument(String code) {
        throw new IllegalArgumentException(code);
    }

    public static RuntimeException invalidInput(String code) {
        throw new IllegalArgumentException(code);
    }

    public static RuntimeException reportNull(String name) {
        throw new NullPointerException(name);
    }
}
