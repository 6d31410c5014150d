/*
 * Parcelable credential carrying an account name, a secret string and a boolean, plus extras
 * derived by parsing the secret. writeToParcel emits only the name, the secret and the flag, as
 * numbered fields inside one object header, so extras are not part of the parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountCredential implements CredentialParcelable {
    public static final Parcelable.Creator<AccountCredential> CREATOR = new IndexedCreator(8);
    public final String accountName;
    public final boolean flag;
    public final ArrayMap extras;
    public final String secret;

    public AccountCredential(String accountName, String secret, boolean flag) {
        ParcelWriter.checkString(accountName);
        ParcelWriter.checkString(secret);
        this.accountName = accountName;
        this.secret = secret;
        // extras is computed from the secret at construction, so it matches the secret passed
        // here.
        this.extras = MapParser.parse(secret);
        this.flag = flag;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.accountName);
        ParcelWriter.writeString(parcel, 2, this.secret);
        // Field 3 gets a header with size 4 because the boolean is written as one int: 1 for true
        // and 0 for false.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.finishObject(parcel, start);
    }

    /**
     * Flag-only form: name, secret and extras stay null, so writeToParcel passes null strings for
     * fields 1 and 2.
     */
    public AccountCredential(boolean flag) {
        this.flag = flag;
        this.secret = null;
        this.accountName = null;
        this.extras = null;
    }
}
