// Stand-in for Firebase Realtime Database's RequestResultCallback (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface CompletionCallback {
    void complete(String errorCode, String errorMessage);
}
