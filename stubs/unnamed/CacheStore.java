// Stand-in for an unidentified bundled-library internal (an app-context cache store); only what the bundled fragments call.
package unnamed;

import android.content.Context;

public final class CacheStore {
    public final Context context;
    public final int kind;

    public CacheStore(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
