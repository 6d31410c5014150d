// Stand-in for a renamed Tink internal (internal.KeyParser registration); only what the bundled fragments call.
package unnamed;

public final class KeyFormatEntry {
    public final TypeUrlBytes typeUrl;
    public final Factory factory;

    public KeyFormatEntry(TypeUrlBytes typeUrl, Factory factory) {
        this.typeUrl = typeUrl;
        this.factory = factory;
    }
}
