/*
 * Splits a decimal's text into three display parts and rescales decimals by a power-of-ten shift;
 * both take decimals as long values handled through the Decimal class.
 */
package app.core;

import androidx.annotation.NonNull;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.Decimal;

public abstract class DecimalFormatter2 {
  /**
   * Cuts the text from Decimal.s into a leading part, a middle part and a trailing part, based on
   * options and the value from Decimal.j. Example: text "1.23456", value 5, options 4. The point
   * is at index 1, so pointIdx2 = 1+4−1 = 4. That gives leading "1.23" and middle "45", and since
   * 5 > 4 the trailing part is "6".
   */
  @NonNull
  public static String[] splitDecimal(long decimal, int options) {
    String decimalText = Decimal.s(decimal);
    int exponent = Decimal.j(decimal);

    // Either check being true returns the whole text unsplit.
    if (Decimal.l(decimal) || Decimal.k(decimal)) {
      return new String[] { decimalText, "", "" };
    }

    int lenToMacro = decimalText.length() - 1;
    if (options > exponent) {

      // If options exceeds the value by exactly one, the last character becomes the middle part.
      // Example: "1.2" with value 1 and options 2 gives "1." and "2". A larger gap leaves the text
      // unsplit.
      if (options - exponent == 1 && decimalText.length() > 0) {
        return new String[] { decimalText.substring(0, lenToMacro), decimalText.substring(lenToMacro), "" };
      } else {
        return new String[] { decimalText, "", "" };
      }
    }

    boolean hasPoint = decimalText.indexOf('.') >= 0;
    int pointIdx = hasPoint ? decimalText.indexOf('.') : lenToMacro;

    boolean needsBothMicro = exponent > options;
    // With a point and options below 2, the cut moves one more place left, and for options 1 the
    // middle widens to three characters to span the point.
    boolean needsMacro = hasPoint && options < 2;

    int pointIdx2 = pointIdx + options - (needsMacro ? 2 : 1);
    int pointIdx2Safe = Math.max(pointIdx2, 0);

    String macro = decimalText.substring(0, pointIdx2Safe);

    int lenToMicro = pointIdx2 + (needsMacro && options > 0 ? 3 : 2);

    // @formatter:off
    return new String[] { macro, decimalText.substring(pointIdx2Safe, lenToMicro), needsBothMicro ? decimalText.substring(lenToMicro) : ""};
    // @formatter:on
  }

  public abstract static class Scaler {
    /**
     * Multiplies by 10^shift and passes precision − shift twice; for example, shift 2 and
     * precision 5 hand value×100 and 3 to Decimal.h.
     */
    public static long toDecimalLong(double value, int shift, int precision) {
      value *= Math.pow(10.0, shift);
      int scale = precision - shift;
      return Decimal.h(value, scale, scale);
    }

    public static long rescaleLong(long decimal, int shift, int precision) {
      return toDecimalLong(Decimal.r(decimal), shift, precision);
    }

    /**
     * Shift and precision come from instrument.X() and instrument.Y() respectively.
     */
    public static long rescaleForInstrument(long decimal, InstrumentTO instrument) {
      return rescaleLong(decimal, instrument.X(), instrument.Y());
    }
  }
}
