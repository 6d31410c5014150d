// Stand-in for Guava's ImmutableList/ImmutableCollection (renamed library class); only what ImmutableObjectList overrides.
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableCollectionBase extends AbstractList {
    public final int kind;

    public ImmutableCollectionBase(int kind) {
        this.kind = kind;
    }

    public abstract int getLength();

    public abstract int copyIntoArray(Object[] target);

    public abstract int getOffset();

    public abstract Object[] internalArray();
}
