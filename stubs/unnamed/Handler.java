// Stand-in for a renamed Tink internal (an EngineFactory strategy (getInstance)); only what the bundled fragments call.
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface Handler {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
