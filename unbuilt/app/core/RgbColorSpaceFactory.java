/*
 * Builds a ColorSpace.Rgb from a name, primaries, white point, a pair of transfer functions and a
 * value range. Every argument goes straight to the platform constructor, which is available from
 * API 26.
 */
package app.core;

import android.graphics.ColorSpace;

import java.util.function.DoubleUnaryOperator;

public abstract class RgbColorSpaceFactory {
    public static ColorSpace.Rgb create(String name, float[] primaries, float[] whitePoint, DoubleUnaryOperator oetf, DoubleUnaryOperator eotf, float min, float max) {
        return new ColorSpace.Rgb(name, primaries, whitePoint, oetf, eotf, min, max);
    }
}
