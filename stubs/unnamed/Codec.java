// Stand-in for a renamed Tink internal (ParametersParser.ParametersParsingFunction); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public interface Codec {
    HashParams parseParameters(ParameterData serialization) throws GeneralSecurityException;
}
