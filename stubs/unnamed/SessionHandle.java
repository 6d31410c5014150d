// Stand-in for the Firebase Auth plugin's multi-factor session reply (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class SessionHandle {
    public final String id;

    public SessionHandle(String id) {
        this.id = id;
    }
}
