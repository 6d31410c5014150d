/*
 * Immutable key built from a Holder, whose first slot gives the flag and second slot the label;
 * equality and hashing use both.
 */
package unnamed;

import java.util.Arrays;

public final class ValueKey implements Key {
    public static final ValueKey EMPTY;
    public final boolean flag;
    public final String label;
    public ValueKey(Holder builder) {
        // The first slot is unboxed, so a Holder with a null first slot fails here.
        flag = ((Boolean) builder.first);
        label = (String) builder.second;
    }
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }
        ValueKey other = (ValueKey) obj;
        return ObjectsUtil.equal(null, null) && this.flag == other.flag && ObjectsUtil.equal(this.label, other.label);
    }
    @Override // java.lang.Object
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.flag), this.label});
    }
    static {
        // EMPTY sets only the flag to false, so its label is whatever the new Holder's second slot
        // starts as.
        Holder builder = new Holder(25);
        builder.first = Boolean.FALSE;
        EMPTY = new ValueKey(builder);
    }
}
