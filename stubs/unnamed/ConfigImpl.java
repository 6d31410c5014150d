// Stand-in for RxAndroidBle's LocationServicesStatusApi23 (renamed library internal); only the constructor ConfigProvider calls.
package unnamed;

public final class ConfigImpl {
    public final Settings settings;
    public final Params params;
    public final int deviceSdk;
    public final Integer targetSdk;
    public final boolean flag;

    public ConfigImpl(Settings settings, Params params, int deviceSdk, Integer targetSdk, boolean flag) {
        this.settings = settings;
        this.params = params;
        this.deviceSdk = deviceSdk;
        this.targetSdk = targetSdk;
        this.flag = flag;
    }
}
