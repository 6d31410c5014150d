// Stand-in for a renamed Tink internal (a Key with key bytes, output prefix and parameters); only what the bundled fragments call.
package unnamed;

public abstract class StreamingKey extends CoroutineBase {
    public ManagedStore outputPrefix;
    public ThreadPool keyHolder;
    public Parameters parameters;

    public static final class Parameters {
        public int size;
    }
}
