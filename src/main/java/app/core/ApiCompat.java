/*
 * Reports whether the device's SDK level is Android 13 (Tiramisu) or later.
 */
package app.core;

import android.os.Build;

public abstract class ApiCompat {
  public static boolean isAndroid13OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }
}
