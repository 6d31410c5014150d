// Stand-in for RxAndroidBle's LocationServicesStatusApi31 (renamed library internal); only the constructor ConfigProvider calls.
package unnamed;

public final class ConfigLite {
    public final Settings settings;
    public final Params params;
    public final boolean flag;
    public final boolean extra;

    public ConfigLite(Settings settings, Params params, boolean flag, boolean extra) {
        this.settings = settings;
        this.params = params;
        this.flag = flag;
        this.extra = extra;
    }
}
