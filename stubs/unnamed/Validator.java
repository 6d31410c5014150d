// Stand-in for a renamed Tink internal (KeyParser.KeyParsingFunction); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public interface Validator {
    CoroutineBase parseKey(KeyData serialization) throws GeneralSecurityException;
}
