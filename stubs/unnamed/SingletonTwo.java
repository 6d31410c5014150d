// Stand-in for an unidentified bundled-library internal (a singleton); only what the bundled fragments call.
package unnamed;

public final class SingletonTwo {
    public static final SingletonTwo INSTANCE = new SingletonTwo();
}
