// Stand-in for Firebase Realtime Database's LogWrapper as the websocket uses it (renamed library internal); only what the bundled fragments call.
package unnamed;

public interface SocketListener {
    boolean isAttached();

    void report(String message, Throwable error);
}
