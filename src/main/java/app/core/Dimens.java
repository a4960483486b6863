/*
 * Holds fixed size values as plain floats, with no unit conversion applied. Each value is exposed
 * both as a static constant and through an instance getter on the shared INSTANCE, and each getter
 * returns its matching constant.
 */
package app.core;

import androidx.compose.ui.unit.Dp;

public final class Dimens {
    /**
     * The class keeps no state of its own, so every instance returns the same values as this
     * shared one.
     */
    public static final Dimens INSTANCE = new Dimens();
    public static final float PADDING_MEDIUM = (float) 27;
    public static final float PADDING_LARGE = (float) 24;
    /**
     * PADDING_SMALL and PADDING_TINY both hold 14, so getPaddingSmall and getPaddingTiny return
     * equal values.
     */
    public static final float PADDING_SMALL = (float) 14;
    public static final float PADDING_TINY = (float) 14;
    public static final float WIDTH_XLARGE = (float) 226;
    public static final float WIDTH_LARGE = (float) 200;
    public static final float HEIGHT_LARGE = (float) 46;
    public static final float SPACING_SMALL = (float) 30;

    public final float getPaddingMedium() {
        return PADDING_MEDIUM;
    }

    public final float getPaddingLarge() {
        return PADDING_LARGE;
    }

    public final float getPaddingSmall() {
        return PADDING_SMALL;
    }

    public final float getPaddingTiny() {
        return PADDING_TINY;
    }

    public final float getWidthXLarge() {
        return WIDTH_XLARGE;
    }

    public final float getWidthLarge() {
        return WIDTH_LARGE;
    }

    public final float getHeightLarge() {
        return HEIGHT_LARGE;
    }

    public final float getSpacingSmall() {
        return SPACING_SMALL;
    }
}
