/*
 * Rebuilds a Feature from a parcel in the safe-parcel layout. The object header gives the end
 * position; field headers are then read up to it, field 1 taken as the string, 2 as the int and 3
 * as the long, and any other id skipped.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureParcelCreator implements Parcelable.Creator {
  @Override // android.os.Parcelable.Creator
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    int intValue = 0;
    // Defaults apply for absent fields: int 0, long -1, string null.
    long longValue = -1;
    String stringValue = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId == 1) {
        stringValue = SafeParcelReader.createString(parcel, header);
      } else if (fieldId == 2) {
        intValue = SafeParcelReader.readInt(parcel, header);
      } else if (fieldId != 3) {
        SafeParcelReader.skipUnknownField(parcel, header);
      } else {
        longValue = SafeParcelReader.readLong(parcel, header);
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new Feature(stringValue, intValue, longValue);
  }

  @Override // android.os.Parcelable.Creator
  public final Object[] newArray(int size) {
    return new Feature[size];
  }
}
