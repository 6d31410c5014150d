// Stand-in for androidx.credentials-play-services' generateHiddenActivityIntent (renamed library internal); only what the fragments call.
package unnamed;

import android.content.Intent;
import android.os.ResultReceiver;

public final class HiddenActivityIntents {
    private HiddenActivityIntents() {
    }

    public static void attachRequest(ResultReceiver resultReceiver, Intent intent, String type) {
        intent.putExtra("TYPE", type);
        intent.putExtra("ACTIVITY_REQUEST_CODE", 1);
        intent.putExtra("RESULT_RECEIVER", resultReceiver);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
    }
}
