/*
 * Provider base that also exposes a credential provider through getProvider.
 */
package unnamed;

public interface ProviderHolder extends ProviderBase {
    CredentialProvider getProvider();
}
