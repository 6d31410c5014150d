// Stand-in for a renamed Tink internal (ParametersSerializer.ParametersSerializationFunction); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public interface Descriptor {
    ParameterData serializeParameters(HashParams parameters) throws GeneralSecurityException;
}
