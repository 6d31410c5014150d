// Stand-in for a renamed Tink internal (proto.Keyset); only what the bundled fragments call.
package unnamed;

public final class Keyset {
    public byte[] serialized = new byte[0];

    public byte[] getSerializedKeyset() {
        return this.serialized;
    }
}
