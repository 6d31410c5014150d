// Stand-in for androidx.credentials.exceptions.CredentialException (renamed library class); only what the fragments call.
package unnamed;

public class CredentialException extends Exception {
    public final CharSequence errorMessage;
    public final String type;

    public CredentialException(CharSequence errorMessage, String type) {
        super(errorMessage == null ? null : errorMessage.toString());
        this.errorMessage = errorMessage;
        this.type = type;
    }
}
