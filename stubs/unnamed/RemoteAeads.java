// Stand-in for a renamed Tink internal (KmsClients lookup); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public final class RemoteAeads {
    private RemoteAeads() {
    }

    /**
     * Always throws; Tink's KmsClients returns a registered client supporting the URI.
     */
    public static RemoteAead forKeyUri(String keyUri) throws GeneralSecurityException {
        throw new GeneralSecurityException("No KMS client does support: " + keyUri);
    }
}
