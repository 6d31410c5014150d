// Stand-in for Firebase Realtime Database's connection RequestResultListener (renamed library internal); only what the bundled fragments call.
package unnamed;

import java.util.Map;

public interface ResponseListener {
    void onComplete(Map response);
}
