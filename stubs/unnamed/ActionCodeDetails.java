// Stand-in for the Firebase Auth plugin's ActionCodeInfoData (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class ActionCodeDetails {
    public final String email;
    public final String previousEmail;

    public ActionCodeDetails(String email, int mask) {
        this(email, (String) null);
    }

    public ActionCodeDetails(String email, String previousEmail) {
        this.email = email;
        this.previousEmail = previousEmail;
    }
}
