// Stand-in for Play services' SafeParcelable creators (R8-merged, chosen by kind; renamed library internal); only what the bundled fragments call.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Every kind decodes the same three fields into an AccountCredential here, unlike the
        // merged library creator, which switches on kind to choose the class it builds.
        int end = ParcelReader.beginObject(parcel);
        String accountName = null;
        String secret = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch (header & 0xFFFF) {
                case 1:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    secret = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    flag = ParcelReader.readInt(parcel, header) != 0;
                    break;
                default:
                    ParcelReader.skip(parcel, header);
                    break;
            }
        }
        parcel.setDataPosition(end);
        return new AccountCredential(accountName, secret, flag);
    }

    @Override
    public Object[] newArray(int size) {
        return new AccountCredential[size];
    }
}
