/*
 * Shared padding presets, given as start, top, end and bottom in dp. The default preset is 16, 20,
 * 16, 8 and the compact preset is 16, 8, 16, 24. Both are built once at class initialisation, and
 * the getters on INSTANCE return those same objects to every caller.
 */
package app.core;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.Dp;

public final class PaddingDefaults {
    public static final PaddingValues defaultPadding = PaddingKt.PaddingValues_a9UjIt4(Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 20), Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 8));
    public static final PaddingValues compactPadding = PaddingKt.PaddingValues_a9UjIt4(Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 8), Dp.constructor_impl((float) 16), Dp.constructor_impl((float) 24));
    public static final PaddingDefaults INSTANCE = new PaddingDefaults();

    public final PaddingValues getDefaultPadding() {
        return defaultPadding;
    }

    public final PaddingValues getCompactPadding() {
        return compactPadding;
    }
}
