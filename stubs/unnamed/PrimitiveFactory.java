// Stand-in for a renamed Tink internal (internal.PrimitiveConstructor); only what the bundled fragments call.
package unnamed;

import java.security.GeneralSecurityException;

public abstract class PrimitiveFactory {
    public final Class keyClass;
    public final Class primitiveClass;

    public PrimitiveFactory(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    public abstract Object constructPrimitive(Object key) throws GeneralSecurityException;
}
