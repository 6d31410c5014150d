// Stand-in for a renamed Tink internal (internal.KeyParser registration); only what the bundled fragments call.
package unnamed;

public final class KeyManagerRegistration {
    public final Class keyClass;
    public final Factory factory;

    public KeyManagerRegistration(Class keyClass, Factory factory) {
        this.keyClass = keyClass;
        this.factory = factory;
    }
}
