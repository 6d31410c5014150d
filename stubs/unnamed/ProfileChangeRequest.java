// Stand-in for Firebase Auth's internal profile change request (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ProfileChangeRequest {
    public final String displayName;
    public final String photoUrl;
    public final boolean displayNameCleared;
    public final boolean photoUrlCleared;

    public ProfileChangeRequest(String displayName, String photoUrl, boolean displayNameCleared, boolean photoUrlCleared) {
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.displayNameCleared = displayNameCleared;
        this.photoUrlCleared = photoUrlCleared;
    }
}
