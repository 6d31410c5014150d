// Stand-in for a renamed Tink internal (PrimitiveConstructor.PrimitiveConstructionFunction); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public interface Serializer {
    Object buildPrimitive(CoroutineBase key) throws GeneralSecurityException;
}
