// Stand-in for Firebase Auth's EmailAuthCredential (renamed library internal); only what the bundled fragments call.
package unnamed;

public class EmailPasswordCredential {
    public final String email;
    public final String password;
    public final String signInLink;
    public final String tenantId;
    public final boolean forLinking;

    public EmailPasswordCredential(String email, String password, String signInLink, String tenantId, boolean forLinking) {
        this.email = email;
        this.password = password;
        this.signInLink = signInLink;
        this.tenantId = tenantId;
        this.forLinking = forLinking;
    }
}
