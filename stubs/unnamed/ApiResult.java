// Stand-in for Play services' common.api.Result (renamed library internal); only what the bundled fragments call.
package unnamed;

import com.google.android.gms.common.api.Status;

public interface ApiResult {
    Status getStatus();
}
