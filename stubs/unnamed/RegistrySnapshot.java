// Stand-in for a renamed Tink internal (PrimitiveRegistry); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

public final class RegistrySnapshot {
    public final Map constructors;
    public final Map wrappers;

    public RegistrySnapshot(RegistryBuilder builder) {
        this.constructors = new HashMap(builder.constructors);
        this.wrappers = new HashMap(builder.wrappers);
    }

    public Object getPrimitive(Object key, Class primitiveClass) throws GeneralSecurityException {
        ConstructorIndex index = new ConstructorIndex(key.getClass(), primitiveClass);
        PrimitiveFactory factory = (PrimitiveFactory) this.constructors.get(index);
        if (factory == null) {
            throw new GeneralSecurityException("No PrimitiveConstructor for " + index + " available");
        }
        return factory.constructPrimitive(key);
    }
}
