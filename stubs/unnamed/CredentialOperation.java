// Stand-in for Firebase Auth's credential operation (renamed library internal); only what the bundled fragments call.
package unnamed;

public final class CredentialOperation extends AuthOperation {
    public final EmailPasswordCredential credential;

    public CredentialOperation(EmailPasswordCredential credential, int kind) {
        super(kind);
        this.credential = credential;
    }
}
