/*
 * Rebuilds a zzae object from a Parcel written in the SafeParcel format. It reads the object
 * header to learn where the payload ends, then loops over field headers and uses each field id to
 * read a string, long, boolean or nested parcelable through its CREATOR. The eleven collected
 * values then go to the zzae constructor in a fixed order. newArray supplies typed zzae arrays for
 * the Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzbf;
import com.google.android.gms.measurement.internal.zzon;

public final class ConditionalPropertyCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size)
    {
        return new zzae[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int header;
        // validateObjectHeader returns the absolute position where this object's payload ends, and
        // the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field that is absent from the parcel keeps its default of null, 0 or false.
        String firstText = null;
        String thirdText;
        String secondText = thirdText = firstText;
        zzon property = null;
        int zero;
        long firstTime = zero = 0;
        boolean flag = false;
        long thirdTime = zero;
        long secondTime = zero;
        zzbf thirdEvent = null;
        zzbf firstEvent = thirdEvent;
        zzbf secondEvent = thirdEvent;
        while (parcel.dataPosition() < end) {
            // Each header encodes both the field id and the field size, which the readers use to
            // read or skip that field.
            header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                default: {
                    // Unknown ids are skipped by size, so a parcel with extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                } case 12: {
                    thirdEvent = (zzbf) SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                    break;
                } case 11: {
                    thirdTime = SafeParcelReader.readLong(parcel, header);
                    break;
                } case 10: {
                    secondEvent = (zzbf) SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                    break;
                } case 9: {
                    secondTime = SafeParcelReader.readLong(parcel, header);
                    break;
                } case 8: {
                    firstEvent = (zzbf) SafeParcelReader.createParcelable(parcel, header, zzbf.CREATOR);
                    break;
                } case 7: {
                    thirdText = SafeParcelReader.createString(parcel, header);
                    break;
                } case 6: {
                    flag = SafeParcelReader.readBoolean(parcel, header);
                    break;
                } case 5: {
                    firstTime = SafeParcelReader.readLong(parcel, header);
                    break;
                } case 4: {
                    property = (zzon) SafeParcelReader.createParcelable(parcel, header, zzon.CREATOR);
                    break;
                } case 3: {
                    secondText = SafeParcelReader.createString(parcel, header);
                    break;
                } case 2: {
                    firstText = SafeParcelReader.createString(parcel, header);
                }
            }
        }
        // ensureAtEnd checks that reading stopped exactly at end and throws if the payload was
        // malformed.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order from 2 to 12, not variable names: for example,
        // secondTime (id 9) comes before secondEvent (id 10).
        return new zzae(firstText, secondText, property, firstTime, flag, thirdText, firstEvent, secondTime, secondEvent, thirdTime, thirdEvent);
    }
}
