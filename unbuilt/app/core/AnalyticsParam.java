/*
 * Wraps a zzjh value and can build one from a name string that is at most one character long.
 */
package app.core;

import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzje;
import com.google.android.gms.measurement.internal.zzjh;

public final class AnalyticsParam {

  public final zzjh value;

  public AnalyticsParam(zzjh value) {
    this.value = value;
  }

  public static AnalyticsParam fromString(String analyticsName) {
    zzjh storedValue;
    // Null, empty and multi-character names all give UNINITIALIZED, so "" and "ab" end up the
    // same. Only a one-character name reaches zzje.g, which receives its single char.
    if (TextUtils.isEmpty(analyticsName) || analyticsName.length() > 1) {
      storedValue = zzjh.UNINITIALIZED;
    } else {
      storedValue = zzje.g(analyticsName.charAt(0));
    }
    return new AnalyticsParam(storedValue);
  }

  public final zzjh getValue() {
    return value;
  }

  public final String getStringValue() {
    return String.valueOf(zzje.a(value));
  }
}
