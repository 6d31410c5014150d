// Stand-in for a renamed Tink internal (a value holder created by kind (SecretBytes-like)); only what the bundled fragments call.
package unnamed;

public final class ThreadPool {
    public final int kind;
    public Object value;

    public ThreadPool(int kind) {
        this.kind = kind;
    }
}
