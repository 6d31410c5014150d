// Stand-in for an unidentified bundled-library internal (a Kotlin arity-3 lambda singleton); only what the bundled fragments call.
package unnamed;

public final class AeadFactory implements GattContext {
    public static final AeadFactory INSTANCE = new AeadFactory();
}
