// Stand-in for FlutterActivity (the UI engine's activity): a plain Activity holding the registered method-channel
// handler, with the channel entry invokeMethod.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BaseActivity extends Activity {
    private CallHandler methodCallHandler;

    public final void setMethodCallHandler(CallHandler handler) {
        methodCallHandler = handler;
    }

    /** Passes one call to the registered handler on the main thread; a handler that throws before replying gets error("error", message, null). */
    public final void invokeMethod(final String method, final Object arguments, final CallResultReply reply) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                CallHandler handler = methodCallHandler;
                if (handler == null) { reply.notImplemented(); return; }
                try {
                    handler.onMethodCall(new CommandArguments(method, arguments), reply);
                } catch (Exception e) {
                    if (!reply.isReplied()) reply.error("error", e.getMessage(), null);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) call.run();
        else new Handler(Looper.getMainLooper()).post(call);
    }
}
