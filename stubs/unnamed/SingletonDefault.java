// Stand-in for an unidentified bundled-library internal (a singleton); only what the bundled fragments call.
package unnamed;

public final class SingletonDefault {
    public static final SingletonDefault INSTANCE = new SingletonDefault();
}
