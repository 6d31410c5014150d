// Stand-in for Play Core's internal logger (renamed library internal); only what the bundled fragments call.
package unnamed;

import android.util.Log;

import java.util.Locale;

public class ServiceLogger {
    public final String tag;

    public ServiceLogger(String tag) {
        this.tag = tag;
    }

    public void log(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }

    public void debug(String format, Object... args) {
        Log.d(this.tag, String.format(Locale.US, format, args));
    }

    public void error(Throwable error, String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args), error);
    }
}
