/*
 * An immutable list over a backing array in which only the first length slots are in use, starting
 * at offset zero. Reads are bounds-checked against length, not the array size.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectList extends ImmutableCollectionBase {

    /**
     * Shared empty instance with a zero-length backing array.
     */
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);

    public final transient int length;

    public final transient  Object[] elements;

    public ImmutableObjectList( Object[] elements,  int length) {
        super(2);
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int getLength() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] array = this.elements;
        int i = this.length;
        // Copies only the used prefix into target, starting at index 0, and returns how many
        // elements were copied.
        System.arraycopy(array, 0, target, 0, i);
        return i;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot inside the used range throws instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final  Object[] internalArray() {
        // Returns the backing array itself, which may be longer than length.
        return this.elements;
    }
}
