/*
 * Parcelable value holding compliance options and an enabled flag. Equality and hashing compare
 * the options, the mutable written flag and enabled together, so the two stay consistent.
 * writeToParcel either writes the options as field 1 and enabled as a 4-byte int field 2 inside an
 * object block, or, when written is set, shrinks the parcel by 4 bytes and writes nothing.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ApiMetadata> CREATOR = ApiMetadataCreator.INSTANCE;
    /**
     * Shared instance with no options and enabled false, built in the static block.
     */
    public static final ApiMetadata DEFAULT;
    /**
     * Not final, yet part of equals and hashCode, so changing it on an instance already used as a
     * hash key changes that instance's hash.
     */
    public boolean written;
    public final ApiOptions complianceOptions;
    public final boolean enabled;

    static {
        ApiMetadata apiMetadata = new ApiMetadata(null, false);
        apiMetadata.written = false;
        DEFAULT = apiMetadata;
    }

    public ApiMetadata(ApiOptions complianceOptions, boolean enabled) {
        this.complianceOptions = complianceOptions;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof ApiMetadata) {
            ApiMetadata apiMetadata = (ApiMetadata) other;
            if (ObjectsUtil.equal(this.complianceOptions, apiMetadata.complianceOptions) && this.written == apiMetadata.written && this.enabled == apiMetadata.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, boxed, so equal instances always hash
        // alike.
        return Arrays.hashCode(new Object[]{this.complianceOptions, this.written, this.enabled});
    }

    @Override
    public final String toString() {
        // Shows only the options, so two instances with the same text can still be unequal through
        // written or enabled.
        return "ApiMetadata(complianceOptions=" + this.complianceOptions + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        if (this.written) {
            // Undo the 4 bytes written just before this call.
            dest.setDataPosition(dest.dataPosition() - 4);
            dest.setDataSize(dest.dataSize() - 4);
            return;
        }
        dest.writeInt(-204102970);
        // The start position returned here must be passed to finishObject, and every field write
        // has to happen between the two calls.
        int start = ParcelWriter.beginObject(dest, 20293);
        ParcelWriter.writeParcelable(dest, 1, this.complianceOptions, flags);
        // Header for field 2 declares a 4-byte payload, matching the single int written next.
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.finishObject(dest, start);
    }
}
