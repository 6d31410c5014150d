// Stand-in for Play services' parcelable creators (R8-merged, chosen by kind; renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiMetadataCreator implements Parcelable.Creator {
    public static final ApiMetadataCreator INSTANCE = new ApiMetadataCreator(0);
    public final int kind;

    public ApiMetadataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        if (this.kind == 3) {
            return new StringListBundle(parcel);
        }
        // ApiMetadata: the header int, then the object block; the options cannot be rebuilt here.
        parcel.readInt();
        int end = ParcelReader.beginObject(parcel);
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((header & 0xFFFF) == 2) {
                enabled = ParcelReader.readInt(parcel, header) != 0;
            } else {
                ParcelReader.skip(parcel, header);
            }
        }
        parcel.setDataPosition(end);
        return new ApiMetadata(null, enabled);
    }

    @Override
    public Object[] newArray(int size) {
        return this.kind == 3 ? new StringListBundle[size] : new ApiMetadata[size];
    }
}
