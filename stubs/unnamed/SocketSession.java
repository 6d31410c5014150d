// Stand-in for Firebase Realtime Database's WebsocketConnection (renamed library internal); only what the bundled fragments call.
package unnamed;

public abstract class SocketSession {
    public Object timeoutFuture;
    public boolean opened;
    public Object listener;

    public abstract void startReading();

    public abstract void finishClose();
}
