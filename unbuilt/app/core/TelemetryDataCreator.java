/*
 * Rebuilds TelemetryData from a Parcel in the SafeParcel format. It reads field 1 as an int
 * version and field 2 as a typed list of MethodInvocation, and skips any other field.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class TelemetryDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        ArrayList list = null;
        // Fields may come in any order and unknown ones are skipped; absent fields leave the
        // version at 0 and the list null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                list = SafeParcelReader.createTypedList(parcel, header, MethodInvocation.CREATOR);
            }
        }
        // Confirms that reading stopped exactly at the object's end before building the result.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new TelemetryData(version, list);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TelemetryData[i];
    }
}
