/*
 * Builds a new config object from its suppliers on every get() call, with the constructor fixing
 * which kind. The constructor whose last parameter is a ValueSupplier sets kind 1 and yields a
 * ConfigLite. The one taking two FlagSuppliers sets kind 0 and yields a ConfigImpl.
 */
package unnamed;

import android.os.Build;

public final class ConfigProvider implements ValueSupplier {
    public final int kind;

    public final FlagSupplier flagSupplier;

    public final ValueSupplier authApi;

    public final ValueSupplier settingsSupplier;

    public final ValueSupplier extraSupplier;

    public ConfigProvider(AuthApi authApi, ValueSupplier settingsSupplier, FlagSupplier flagSupplier, ValueSupplier extraSupplier) {
        this.kind = 1;
        this.authApi = authApi;
        this.settingsSupplier = settingsSupplier;
        this.flagSupplier = flagSupplier;
        this.extraSupplier = extraSupplier;
    }

    public ConfigProvider(AuthApi authApi, ValueSupplier settingsSupplier, FlagSupplier extraSupplier, FlagSupplier flagSupplier) {
        this.kind = 0;
        this.authApi = authApi;
        this.settingsSupplier = settingsSupplier;
        this.extraSupplier = extraSupplier;
        this.flagSupplier = flagSupplier;
    }

    @Override // unnamed.ValueSupplier
    public final Object get() {
        switch (kind) {
            case 0:
                // Kind 0 reads the extra supplier as an Integer and adds the running SDK level; a
                // supplier giving another type fails the cast.
                return new ConfigImpl((Settings) authApi.get(), (Params) settingsSupplier.get(), ((Integer) extraSupplier.get()).intValue(), Integer.valueOf(Build.VERSION.SDK_INT), ((Boolean) flagSupplier.get()).booleanValue());
            default:
                // Any other kind reads the extra supplier as a Boolean instead.
                return new ConfigLite((Settings) authApi.get(), (Params) settingsSupplier.get(), ((Boolean) flagSupplier.get()).booleanValue(),
                        ((Boolean) extraSupplier.get()).booleanValue());
        }
    }
}
