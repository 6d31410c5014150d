// Stand-in for kotlinx-coroutines-android's HandlerContext (renamed library class); only what CallbackDispatcher uses.
package unnamed;

import android.os.Handler;

public class DelayedTaskHost {
    public final Handler handler;

    public DelayedTaskHost(Handler handler) {
        this.handler = handler;
    }
}
