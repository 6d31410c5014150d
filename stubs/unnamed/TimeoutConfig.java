// Stand-in for RxAndroidBle's TimeoutConfiguration (renamed library internal); only what DisconnectOperation reads.
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {
    public final long duration;
    public final TimeUnit unit;

    public TimeoutConfig(long duration, TimeUnit unit) {
        this.duration = duration;
        this.unit = unit;
    }
}
