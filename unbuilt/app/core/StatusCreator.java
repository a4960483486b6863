/*
 * Parcelable.Creator that rebuilds a Status from a parcel of numbered fields, keeping four known
 * fields and passing others on.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.u(parcel);
        // Defaults used when a field is missing from the parcel: code 0 and null for the rest.
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        // Reads field headers until the position returned at the start is reached. Field 1 fills
        // the status code, 2 the message, 3 a PendingIntent and 4 a ConnectionResult, each object
        // read with its own CREATOR. Any other id is handed with its header to a separate reader
        // call and not kept.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.n(parcel);
            int fieldId = SafeParcelReader.i(header);
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            SafeParcelReader.t(parcel, header);
                        } else {
                            connectionResult = (ConnectionResult) SafeParcelReader.c(parcel, header, ConnectionResult.CREATOR);
                        }
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.c(parcel, header, PendingIntent.CREATOR);
                    }
                } else {
                    statusMessage = SafeParcelReader.d(parcel, header);
                }
            } else {
                statusCode = SafeParcelReader.p(parcel, header);
            }
        }
        // Called with the same end value after the loop, before the Status is built.
        SafeParcelReader.h(parcel, end);
        return new Status(statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Returns a typed Status array so Status arrays can be unparcelled.
        return new Status[size];
    }
}
