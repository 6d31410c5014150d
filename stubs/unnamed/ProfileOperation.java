// Stand-in for Firebase Auth's update-profile operation (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ProfileOperation extends AuthOperation {
    public final ProfileChangeRequest request;

    public ProfileOperation(ProfileChangeRequest request, int kind) {
        super(kind);
        this.request = request;
    }
}
