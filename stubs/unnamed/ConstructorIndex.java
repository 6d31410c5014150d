// Stand-in for a renamed Tink internal (PrimitiveRegistry.PrimitiveConstructorIndex); only what the bundled fragments call.
package unnamed;

import java.util.Objects;

public final class ConstructorIndex {
    public final Class keyClass;
    public final Class primitiveClass;

    public ConstructorIndex(Class keyClass, Class primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConstructorIndex)) {
            return false;
        }
        ConstructorIndex index = (ConstructorIndex) other;
        return index.keyClass.equals(this.keyClass) && index.primitiveClass.equals(this.primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.keyClass, this.primitiveClass);
    }

    @Override
    public String toString() {
        return this.keyClass.getSimpleName() + " with primitive type: " + this.primitiveClass.getSimpleName();
    }
}
