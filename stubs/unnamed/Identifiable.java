// Stand-in for a renamed Tink internal (KeySerializer.KeySerializationFunction); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public interface Identifiable {
    KeyData toKeyProto(CoroutineBase key) throws GeneralSecurityException;
}
