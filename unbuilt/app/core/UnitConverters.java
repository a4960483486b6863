/*
 * Converts between Compose units using the density and font scale of a lazy layout measure scope.
 * Px and sp conversions use font scale, dp and px conversions use density, and dp-to-sp divides by
 * both. The two size conversions pass the unspecified value through unchanged instead of scaling
 * it.
 */
package app.core;

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.geometry.SizeKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.DpSize;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.unit.TextUnitType;

public abstract class UnitConverters {
    /**
     * Text units other than sp throw IllegalStateException. Example: 12sp at font scale 1.5 yields
     * 18, returned as a Dp-wrapped float.
     */
    public static final float spToPx(LazyLayoutMeasureScope lazyLayoutMeasureScope, long value) {
        if (TextUnitType.equals_impl0(TextUnit.getType_UIouoOA(value), TextUnitType.Companion.getSp_UIouoOA())) {
            return androidx.compose.ui.unit.Dp.constructor_impl(TextUnit.getValue_impl(value) * lazyLayoutMeasureScope.getFontScale());
        }
        throw new IllegalStateException("Only Sp can convert to Px");
    }

    /**
     * Example: 300 pixels at density 2 gives 150 dp.
     */
    public static final float pxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        return androidx.compose.ui.unit.Dp.constructor_impl(f / lazyLayoutMeasureScope.getDensity());
    }

    /**
     * The int is divided by a float density, so the result keeps its fraction: 5 pixels at density
     * 2 gives 2.5.
     */
    public static final float intPxToDp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        return androidx.compose.ui.unit.Dp.constructor_impl(i / lazyLayoutMeasureScope.getDensity());
    }

    // 9205357640488583168L is the packed value of an unspecified size
    public static final long sizeToDpSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long size) {
        return size != 9205357640488583168L ? DpKt.DpSize_YgX7TsA(lazyLayoutMeasureScope.toDp_u2uoSUM_2(Size.getWidth_impl(size)), lazyLayoutMeasureScope.toDp_u2uoSUM_2(Size.getHeight_impl(size))) : DpSize.Companion.getUnspecified_MYxV2XQ();
    }

    /**
     * Each dp dimension converts through the scope's toPx, and an unspecified DpSize maps to an
     * unspecified Size.
     */
    public static final long dpSizeToSize(LazyLayoutMeasureScope lazyLayoutMeasureScope, long dpSize) {
        if (dpSize != 9205357640488583168L) {
            return SizeKt.Size(lazyLayoutMeasureScope.toPx_0680j_4(DpSize.getWidth_D9Ej5fM(dpSize)), lazyLayoutMeasureScope.toPx_0680j_4(DpSize.getHeight_D9Ej5fM(dpSize)));
        }
        return Size.Companion.getUnspecified_NH_jbRc();
    }

    public static final long pxToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        // Example: 24 pixels at font scale 1.5 gives 16 sp.
        return TextUnitKt.getSp(f / lazyLayoutMeasureScope.getFontScale());
    }

    public static final long dpToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, float f) {
        // Example: 48 dp at density 2 and font scale 1.5 divides by 3, giving 16 sp.
        return TextUnitKt.getSp(f / (lazyLayoutMeasureScope.getFontScale() * lazyLayoutMeasureScope.getDensity()));
    }

    public static final long intDpToSp(LazyLayoutMeasureScope lazyLayoutMeasureScope, int i) {
        return TextUnitKt.getSp(i / (lazyLayoutMeasureScope.getFontScale() * lazyLayoutMeasureScope.getDensity()));
    }
}
