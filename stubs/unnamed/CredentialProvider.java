// Stand-in for androidx.credentials.CredentialProvider (renamed library interface); only what ProviderHolder names.
package unnamed;

public interface CredentialProvider {
}
