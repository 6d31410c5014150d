// Stand-in for Firebase Realtime Database's OutstandingGet (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.Map;

public final class GetRequest {
    public final Map request;
    public final GetResultCallback callback;

    public GetRequest(Map request, GetResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
