// Stand-in for Play services' SafeParcelable creators (R8-merged, chosen by kind; renamed library internal); only what the bundled fragments call.
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.beginObject(parcel);
        int first = 0;
        int second = 0;
        Object parcelable = null;
        String[] strings = new String[10];
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int id = header & 0xFFFF;
            if (this.kind == 1 && id == 3) {
                parcelable = ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
            } else if (this.kind == 24 && id == 5) {
                parcelable = ParcelReader.readParcelable(parcel, header, Uri.CREATOR);
            } else if (this.kind == 24 && id <= 8) {
                strings[id] = ParcelReader.readString(parcel, header);
            } else if (this.kind != 24 && id == 1) {
                first = ParcelReader.readInt(parcel, header);
            } else if (this.kind == 1 && id == 2) {
                second = ParcelReader.readInt(parcel, header);
            } else {
                ParcelReader.skip(parcel, header);
            }
        }
        // Reading past end is silently undone here, whereas Play services creators call
        // SafeParcelReader.ensureAtEnd, which throws a ParseException when the position is not
        // exactly end.
        parcel.setDataPosition(end);
        switch (this.kind) {
            case 1:
                return new IntentStatusResult(first, second, (Intent) parcelable);
            case 24:
                return new UserProfile(strings[1], strings[2], strings[3], strings[4], (Uri) parcelable, strings[6], strings[7], strings[8], null);
            default:
                return new BooleanParcelable(first != 0);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (this.kind) {
            case 1:
                return new IntentStatusResult[size];
            case 24:
                return new UserProfile[size];
            default:
                return new BooleanParcelable[size];
        }
    }
}
