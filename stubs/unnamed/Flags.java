// Stand-in for a renamed Play services internal (a shared flag holder); only what the bundled fragments call.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Flags {
    public static final ValueHolder state = new ValueHolder();

    static {
        state.value = new AtomicBoolean(false);
    }

    private Flags() {
    }
}
