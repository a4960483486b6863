/*
 * Holds one shared PaddingValues, built from 16 dp and 0 dp in that argument order, which
 * getDefaultPadding returns; the instance itself holds no state.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;

public final class PaddingDefaults2 {
    public static final PaddingValues defaultPadding = PaddingKt.PaddingValues_YgX7TsA(androidx.compose.ui.unit.Dp.constructor_impl(16),
            androidx.compose.ui.unit.Dp.constructor_impl(0));
    public static final PaddingDefaults2 INSTANCE = new PaddingDefaults2();

    public final PaddingValues getDefaultPadding() {
        return defaultPadding;
    }
}
