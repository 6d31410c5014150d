// Stand-in for a renamed Tink internal (an Aead primitive over key bytes and output prefix); only what the bundled fragments call.
package unnamed;

public final class CryptoPrimitive {
    public final Object key;
    public final Object outputPrefix;

    public CryptoPrimitive(int kind, byte[] key, byte[] outputPrefix) {
        this.key = key;
        this.outputPrefix = outputPrefix;
    }

    public CryptoPrimitive(AeadPrimitive aead, byte[] outputPrefix) {
        this.key = aead;
        this.outputPrefix = outputPrefix;
    }

    public CryptoPrimitive(byte[] key, ManagedStore outputPrefix) {
        this.key = key;
        this.outputPrefix = outputPrefix;
    }
}
