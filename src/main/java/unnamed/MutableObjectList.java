/*
 * A growable array list whose elements array may be larger than size; only the first size slots
 * hold elements. Every mutator first calls ensureMutable, so an instance built with isMutable
 * false, such as EMPTY, rejects changes. When full, capacity grows to size times 3/2 plus 1, e.g.
 * 4 becomes 7 and 0 becomes 1. Each successful change increments modCount.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectList extends MutableListBase implements RandomAccess {

    public Object[] elements;

    public int size;

    public static final MutableObjectList EMPTY = new MutableObjectList(new Object[0], 0, false);

    public MutableObjectList( Object[] elements,  int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add( int i,  Object obj) {
        ensureMutable();
        // Index equal to size is allowed and appends at the end.
        if (i >= 0 && i <= this.size) {
            Object[] array = this.elements;
            if (this.size < array.length) {
                // There is spare room, so the tail from i is shifted right by one in place.
                System.arraycopy(array, i, array, i + 1, this.size - i);
            } else {
                // Full: the new array copies the head before i and the tail after a one-slot gap,
                // so the insert needs only one pass.
                Object[] grown = new Object[this.size * 3 / 2 + 1];
                System.arraycopy(array, 0, grown, 0, i);
                System.arraycopy(this.elements, i, grown, i + 1, this.size - i);
                this.elements = grown;
            }
            this.elements[i] = obj;
            this.size++;
            this.modCount++;
            return;
        }
        // Out-of-range indexes build an index and size message and report it through
        // ListErrors.outOfBounds.
        StringBuilder sb = ConstantUtils.buildWithInt(i, "Index:", ", Size:");
        ListErrors.outOfBounds(this.size, sb);
    }

    @Override
    public final boolean add( Object obj) {
        ensureMutable();
        // Grows only when every slot is used, e.g. 3 elements in a 3-slot array grows it to 5.
        if (this.size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
        }
        Object[] array = this.elements;
        int i = this.size;
        this.size = i + 1;
        array[i] = obj;
        this.modCount++;
        return true;
    }

    @Override
    public final  Object get( int i) {
        checkIndex(i);
        return this.elements[i];
    }

    public final void checkIndex( int i) {
        // Valid indexes run from 0 to size minus 1; checking against size, not the array length,
        // keeps spare slots unreadable.
        if (i < 0 || i >= this.size) {
            StringBuilder sb = ConstantUtils.buildWithInt(i, "Index:", ", Size:");
            ListErrors.outOfBounds(this.size, sb);
        }
    }

    @Override
    public final  Object remove( int i) {
        ensureMutable();
        checkIndex(i);
         Object obj = this.elements[i];
        // Removing the last element needs no shift; otherwise the tail moves left by one.
        if (i < this.size - 1) {
            Object[] array = this.elements;
            int next = i + 1;
            System.arraycopy(array, next, array, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final  Object set( int i,  Object obj) {
        ensureMutable();
        checkIndex(i);
         Object[] array = this.elements;
         Object old = array[i];
        array[i] = obj;
        this.modCount++;
        return old;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final CopyableList mutableCopyWithCapacity( int i) {
        // The requested capacity must be at least size; the copy is always mutable, whatever this
        // list's own flag is.
        if (i >= this.size) {
            return new MutableObjectList(Arrays.copyOf(this.elements, i), this.size, true);
        }
        ArgumentChecks.fail();
        return null;
    }
}
