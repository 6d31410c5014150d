/*
 * Immutable user profile written to a Parcel as numbered fields. It holds an id, contact details,
 * a photo Uri, a token with its type and scope, and an address. The constructor passes the id to
 * ParcelWriter.checkNotNull and takes the other values as given. equals and hashCode use the same
 * nine fields, so profiles that compare equal hash alike.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class UserProfile
extends AbstractSafeParcelable {
    public final String id;
    public final String displayName;
    public final String email;
    public final String phone;
    public final Uri photoUri;
    public final String token;
    public final String tokenType;
    public final String scope;
    public final Address address;
    public static final Parcelable.Creator<UserProfile> CREATOR = new ParcelCreator(24);

    /**
     * Arguments map in order to id, displayName, email, phone, photoUri, token, tokenType, scope
     * and address.
     */
    public UserProfile(String string, String string2, String string3, String string4, Uri uri, String string5, String string6, String string7, Address address) {
        ParcelWriter.checkNotNull(string);
        this.id = string;
        this.displayName = string2;
        this.email = string3;
        this.phone = string4;
        this.photoUri = uri;
        this.token = string5;
        this.tokenType = string6;
        this.scope = string7;
        this.address = address;
    }

    @Override
    public final boolean equals(Object object) {
        boolean bl = object instanceof UserProfile;
        if (!bl) {
            return false;
        }
        UserProfile other = (UserProfile) object;
        // All nine fields must match, and the first mismatch makes the method return false.
        bl = ObjectsUtil.equal(this.id, other.id);
        if (bl) {
            bl = ObjectsUtil.equal(this.displayName, other.displayName);
            if (bl) {
                bl = ObjectsUtil.equal(this.email, other.email);
                if (bl) {
                    bl = ObjectsUtil.equal(this.phone, other.phone);
                    if (bl) {
                        bl = ObjectsUtil.equal(this.photoUri, other.photoUri);
                        if (bl) {
                            bl = ObjectsUtil.equal(this.token, other.token);
                            if (bl) {
                                bl = ObjectsUtil.equal(this.tokenType, other.tokenType);
                                if (bl) {
                                    bl = ObjectsUtil.equal(this.scope, other.scope);
                                    if (bl) {
                                        bl = ObjectsUtil.equal(this.address, other.address);
                                        if (bl) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same fields in the same order as equals.
        Object[] objectArray = new Object[9];
        objectArray[0] = this.id;
        objectArray[1] = this.displayName;
        objectArray[2] = this.email;
        objectArray[3] = this.phone;
        objectArray[4] = this.photoUri;
        objectArray[5] = this.token;
        objectArray[6] = this.tokenType;
        objectArray[7] = this.scope;
        objectArray[8] = this.address;
        return Arrays.hashCode(objectArray);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The value from beginHeader is handed back to finishHeader after the last field, so every
        // field write must stay between the two calls.
        int n2 = ParcelWriter.beginHeader(parcel, 20293);
        // Each value is written under its own number from 1 to 9.
        ParcelWriter.writeString(parcel, 1, this.id);
        ParcelWriter.writeString(parcel, 2, this.displayName);
        ParcelWriter.writeString(parcel, 3, this.email);
        ParcelWriter.writeString(parcel, 4, this.phone);
        // The write flags n are passed on to the nested Uri and Address.
        ParcelWriter.writeParcelable(parcel, 5, this.photoUri, n);
        ParcelWriter.writeString(parcel, 6, this.token);
        ParcelWriter.writeString(parcel, 7, this.tokenType);
        ParcelWriter.writeString(parcel, 8, this.scope);
        ParcelWriter.writeParcelable(parcel, 9, this.address, n);
        ParcelWriter.finishHeader(parcel, n2);
    }
}
