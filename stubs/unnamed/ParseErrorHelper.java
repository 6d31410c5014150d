// Stand-in for Firebase Auth's internal parse-error helper (renamed library helper); only what the bundled fragments call.
package unnamed;

import android.util.Log;

public final class ParseErrorHelper {
    private ParseErrorHelper() {
    }

    public static ResponseParseException toParseException(Exception e, String tag, String json) {
        String message = "Failed to parse " + tag + " for string [" + json + "] with exception: " + e.getMessage();
        Log.e(tag, message);
        return new ResponseParseException(message, e);
    }
}
