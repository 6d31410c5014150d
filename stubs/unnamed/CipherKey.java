// Stand-in for a renamed Tink internal (an AEAD Key with key bytes and output prefix); only what the bundled fragments call.
package unnamed;

public abstract class CipherKey extends CoroutineBase {
    public ManagedStore outputPrefix;
    public ThreadPool keyHolder;
}
