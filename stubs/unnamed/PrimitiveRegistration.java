// Stand-in for a renamed Tink internal (internal.KeySerializer registration); only what the bundled fragments call.
package unnamed;

public final class PrimitiveRegistration {
    public final Class keyClass;
    public final Factory factory;

    public PrimitiveRegistration(Class keyClass, Factory factory) {
        this.keyClass = keyClass;
        this.factory = factory;
    }
}
