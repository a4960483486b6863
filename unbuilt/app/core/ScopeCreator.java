/*
 * Rebuilds a Scope from a parcel, looping while the data position is below the end value from
 * SafeParcelReader.u. For each header n it dispatches on SafeParcelReader.i(n): case 1 fills the
 * int, case 2 fills the string, and any other case goes to t. It then calls h with the end value
 * before constructing the Scope.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.u(parcel);
        // Absent fields leave the Scope built with 0 and null.
        int i = 0;
        String str = null;
        while (parcel.dataPosition() < u) {
            int n = SafeParcelReader.n(parcel);
            switch (SafeParcelReader.i(n)) {
                case 1:
                    i = SafeParcelReader.p(parcel, n);
                    continue;
                case 2:
                    str = SafeParcelReader.d(parcel, n);
                    continue;
                default:
                    SafeParcelReader.t(parcel, n);
                    continue;
            }
        }
        SafeParcelReader.h(parcel, u);
        return new Scope(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Scope[i];
    }
}
