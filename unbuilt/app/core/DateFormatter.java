/*
 * Static helpers that format epoch-millisecond timestamps as date or time strings, taking a
 * DateFormats formatter chosen by Android API level and defaulting to the device locale.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatter to convert from timestamp to date in supported formats.
 */
public abstract class DateFormatter {

  public static String formatDate(long timestamp) {
    return formatDate(timestamp, Locale.getDefault());
  }

  public static String formatDate(long timestamp, Locale locale) {
    // API 24 (N) and above use the Api24 formatter; older releases take the legacy branch.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return DateFormats.dateFormatApi24(locale).format(new Date(timestamp));
    } else {
      return DateFormats.dateFormatLegacy(locale).format(new Date(timestamp));
    }
  }

  public static String formatDateTime(Context context, long timestamp) {
    TimeZone timeZone = TimeZone.getDefault();
    // Shifts the instant back by the default zone's offset, taken at the original instant, so
    // DateUtils, which formats in local time, shows UTC calendar fields; at UTC+2, 7,200,000 ms is
    // subtracted. The flags show the year and month without the day.
    timestamp -= timeZone.getOffset(timestamp);
    return DateUtils.formatDateTime(context, timestamp, DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NO_MONTH_DAY);
  }

  public static String formatTime(long timestamp) {
    return formatTime(timestamp, Locale.getDefault());
  }

  /**
   * Branches on API level in the same way as formatDate.
   */
  public static String formatTime(long timestamp, Locale locale) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return DateFormats.timeFormatApi24(locale).format(new Date(timestamp));
    } else {
      return DateFormats.dateFormatLegacy(locale).format(new Date(timestamp));
    }
  }
}
