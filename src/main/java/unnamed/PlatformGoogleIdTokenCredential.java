/*
 * Value object for a Google ID-token credential with six string fields, where email and idToken
 * are required. Equality and hashing both go through toList, which places the fields in a fixed
 * order, so two instances are equal exactly when all six values match, nulls included.
 */
package unnamed;

import java.util.List;

public final class PlatformGoogleIdTokenCredential {
     public final String displayName;

     public final String familyName;

     public final String givenName;

     public final String email;

     public final String idToken;

     public final String profilePictureUri;

    public PlatformGoogleIdTokenCredential( String displayName,  String familyName,  String givenName,  String email,  String idToken,  String profilePictureUri) {
        // getClass() throws NullPointerException on a null email or idToken; the other four fields
        // may be null.
        email.getClass();
        idToken.getClass();
        this.displayName = displayName;
        this.familyName = familyName;
        this.givenName = givenName;
        this.email = email;
        this.idToken = idToken;
        this.profilePictureUri = profilePictureUri;
    }

    public final List toList() {
        // The order here defines equality and the hash; changing it changes hash codes.
        String[] values = new String[6];
        values[0] = this.displayName;
        values[1] = this.familyName;
        values[2] = this.givenName;
        values[3] = this.email;
        values[4] = this.idToken;
        values[5] = this.profilePictureUri;
        return ListUtil.asList(values);
    }

    @Override
    public final boolean equals( Object obj) {
        // Rejects other types and null first; an identical reference is then equal without
        // building lists.
        if (!(obj instanceof PlatformGoogleIdTokenCredential)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        return Checks.areEqual(toList(), ((PlatformGoogleIdTokenCredential) obj).toList());
    }

    @Override
    public final int hashCode() {
        return toList().hashCode();
    }

    @Override
    public final  String toString() {
         // Prints every field, the idToken included, in declaration order.
         StringBuilder sb = Builders.concat("PlatformGoogleIdTokenCredential(displayName=", this.displayName,
                ", familyName=", this.familyName, ", givenName=");
        ConstantUtils.appendFour(sb, this.givenName, ", email=", this.email, ", idToken=");
        sb.append(this.idToken);
        sb.append(", profilePictureUri=");
        sb.append(this.profilePictureUri);
        sb.append(")");
        return sb.toString();
    }
}
