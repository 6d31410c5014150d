// Stand-in for a renamed Tink internal (internal.ParametersParser registration); only what the bundled fragments call.
package unnamed;

public final class KeyFormatRegistration {
    public final TypeUrlBytes typeUrl;
    public final Factory factory;

    public KeyFormatRegistration(TypeUrlBytes typeUrl, Factory factory) {
        this.typeUrl = typeUrl;
        this.factory = factory;
    }
}
