// Stand-in for a renamed Tink internal (a thread-local SecureRandom); only what the bundled fragments call.
package unnamed;

import java.security.SecureRandom;

public final class ThreadLocalValue extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalValue(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        return new SecureRandom();
    }
}
