// Stand-in for a renamed Tink internal (a Key with key bytes and output prefix); only what the bundled fragments call.
package unnamed;

public abstract class PrefixedKey extends CoroutineBase {
    public ManagedStore outputPrefix;
    public ThreadPool keyHolder;
}
