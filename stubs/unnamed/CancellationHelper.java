// Stand-in for androidx.credentials-play-services' cancellation check (renamed library internal); only what the fragments call.
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHelper {
    private CancellationHelper() {
    }

    public static boolean isCancelled(CancellationSignal signal) {
        return signal != null && signal.isCanceled();
    }
}
