// Stand-in for Firebase Auth's internal API operation base (renamed library internal); only what the bundled fragments call.
package unnamed;

public abstract class AuthOperation {
    public final int kind;
    public AppInstance app;
    public AuthUser user;
    public AuthResultCallback resultCallback;
    public AuthResultCallback failureCallback;

    protected AuthOperation(int kind) {
        this.kind = kind;
    }

    public final void setApp(AppInstance app) {
        this.app = app;
    }
}
