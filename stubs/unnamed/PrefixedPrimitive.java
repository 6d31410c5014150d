// Stand-in for a renamed Tink internal (a primitive over key bytes, output prefix and size); only what the bundled fragments call.
package unnamed;

public final class PrefixedPrimitive {
    public final byte[] key;
    public final ManagedStore outputPrefix;
    public final int size;

    public PrefixedPrimitive(byte[] key, ManagedStore outputPrefix, int size) {
        this.key = key;
        this.outputPrefix = outputPrefix;
        this.size = size;
    }
}
