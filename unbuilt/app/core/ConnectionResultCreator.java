/*
 * Rebuilds a ConnectionResult from a Parcel. It loops while the parcel's position is below the
 * bound returned by SafeParcelReader.u. For each header read by n, the number from i picks what to
 * fill: two ints, a PendingIntent read with PendingIntent.CREATOR, or a string. Any other number
 * is handed to t. After the loop, h is called with the bound and the four values go to the
 * ConnectionResult constructor.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.u(parcel);
        // These defaults stay when a field never appears in the parcel: 0 for both ints and null
        // for the intent and the string.
        String str = null;
        PendingIntent pendingIntent = null;
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < u) {
            int n = SafeParcelReader.n(parcel);
            int i3 = SafeParcelReader.i(n);
            if (i3 != 1) {
                if (i3 != 2) {
                    if (i3 != 3) {
                        if (i3 != 4) {
                            SafeParcelReader.t(parcel, n);
                        } else {
                            str = SafeParcelReader.d(parcel, n);
                        }
                    } else {
                        pendingIntent = (PendingIntent) SafeParcelReader.c(parcel, n, PendingIntent.CREATOR);
                    }
                } else {
                    i2 = SafeParcelReader.p(parcel, n);
                }
            } else {
                i = SafeParcelReader.p(parcel, n);
            }
        }
        SafeParcelReader.h(parcel, u);
        // The constructor arguments are in field-number order: field 1, field 2, field 3 (the
        // intent), then field 4 (the string).
        return new ConnectionResult(i, i2, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
