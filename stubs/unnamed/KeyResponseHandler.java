// Stand-in for Flutter's KeyEventChannel.EventResponseHandler (answer to a forwarded key event).
package unnamed;

public interface KeyResponseHandler {
    void onResponse(boolean handled);
}
