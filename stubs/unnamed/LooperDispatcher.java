// Stand-in for kotlinx.coroutines.android HandlerContext (renamed library class); only the constructor MainThreadHandlers calls.
package unnamed;

import android.os.Handler;

public final class LooperDispatcher {
    public final Handler handler;
    public final boolean invokeImmediately;

    public LooperDispatcher(Handler handler, boolean invokeImmediately) {
        this.handler = handler;
        this.invokeImmediately = invokeImmediately;
    }
}
