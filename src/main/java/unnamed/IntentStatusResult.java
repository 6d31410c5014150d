/*
 * Parcelable result that carries an activity result code, a status code and an optional Intent,
 * and reports success through getStatus.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class IntentStatusResult extends AbstractSafeParcelable implements StatusResult {
    public static final Parcelable.Creator<IntentStatusResult> CREATOR = new ParcelCreator(1);
    public final Intent data;
    public final int resultCode;
    public final int statusCode;

    public IntentStatusResult(int resultCode, int statusCode, Intent data) {
        this.resultCode = resultCode;
        this.statusCode = statusCode;
        this.data = data;
    }

    @Override
    public final Status getStatus() {
        // A statusCode of 0 maps to Status.e, and any other value maps to Status.x.
        return this.statusCode == 0 ? Status.e : Status.x;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The headerStart value returned here must be passed to finishObjectHeader after the last
        // field, so every field is written between these two calls.
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.resultCode);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.statusCode);
        // Field 3 holds the Intent, written with the caller's parcel flags.
        ParcelWriter.writeParcelable(parcel, 3, this.data, flags);
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }
}
