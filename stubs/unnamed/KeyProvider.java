// Stand-in for kotlin.SynchronizedLazyImpl (lazy {}); only the members this code calls.
package unnamed;

public final class KeyProvider implements LazyValue {
    private static final Object UNSET = new Object();
    private TaskBody initializer;
    private volatile Object value = UNSET;

    public KeyProvider(TaskBody initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object current = value;
        if (current != UNSET) return current;
        synchronized (this) {
            if (value == UNSET) {
                value = initializer.invoke();
                initializer = null;
            }
            return value;
        }
    }

    public Object get() {
        return getValue();
    }

    public Object getKey() {
        return getValue();
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }
}
