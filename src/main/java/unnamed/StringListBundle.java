/*
 * Carries a string list and an ItemRecord list through a Parcel. The constructor reads names, then
 * items, the same order writeToParcel writes them, so the two must change together.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListBundle
implements Parcelable {
    public final ArrayList names;
    public final ArrayList items;
    public static final Parcelable.Creator<StringListBundle> CREATOR = new ApiMetadataCreator(3);

    public StringListBundle(Parcel parcel) {
        this.names = parcel.createStringArrayList();
        this.items = parcel.createTypedArrayList(ItemRecord.CREATOR);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        parcel.writeStringList(this.names);
        parcel.writeTypedList(this.items);
    }
}
