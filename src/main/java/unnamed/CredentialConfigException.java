/*
 * Credential exception that carries the provider-configuration exception type string.
 */
package unnamed;

public final class CredentialConfigException extends CredentialException {
    public CredentialConfigException(CharSequence charSequence) {
        super(charSequence, "androidx.credentials.TYPE_GET_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION");
    }
}
