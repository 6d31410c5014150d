// Stand-in for RxAndroidBle's RxBleLog (renamed library internal); only what the fragments call.
package unnamed;

import android.util.Log;

public final class BleLog {
    public static final LogOptions settings = new LogOptions();

    private BleLog() {
    }

    public static boolean isAtLeast(int level) {
        return settings.logLevel <= level;
    }

    public static void log(String format, Object... args) {
        if (isAtLeast(3)) {
            Log.d("RxBle", args.length == 0 ? format : String.format(format, args));
        }
    }

    public static final class LogOptions {
        public int logLevel = Integer.MAX_VALUE;
        public boolean logScannedDevices;
    }
}
