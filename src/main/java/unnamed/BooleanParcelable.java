/*
 * Wraps a single boolean as a parcelable value whose equality and hash code depend only on that
 * flag.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class BooleanParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BooleanParcelable> CREATOR = new ParcelCreator(25);
    public final boolean flag;

    public BooleanParcelable(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BooleanParcelable)) {
            return false;
        }
        return this.flag == ((BooleanParcelable) obj).flag;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.flag)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The flag is written as field 1 with a 4-byte size, holding the int 1 for true or 0 for
        // false, inside an object header that finishHeader completes once the field is written.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.finishHeader(parcel, beginObjectHeader);
    }
}
