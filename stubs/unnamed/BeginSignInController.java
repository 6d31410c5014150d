// Stand-in for androidx.credentials-play-services' BeginSignIn controller (renamed library class); only what the fragments use.
package unnamed;

import android.content.Context;
import android.os.ResultReceiver;

import java.util.concurrent.Executor;

public class BeginSignInController {
    public Context context;
    public ResultReceiver resultReceiver;
    public Executor executor;

    public Executor getExecutor() {
        return this.executor;
    }
}
