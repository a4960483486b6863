/*
 * Returns fixed dp values and ignores the ViewConfiguration argument: touch slop 16, double-tap
 * slop 2, an unbounded slop of Float.MAX_VALUE, and a minimum touch target of 48 by 48. The second
 * group of methods only forwards to the first, so a value changed in the first group changes in
 * both.
 */
package app.core;

import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.unit.DpKt;

public abstract class ViewConfigurationDefaults {

    public static float getTouchSlopDp(ViewConfiguration viewConfiguration) {
        return 16.0f;
    }

    public static float getDoubleTapSlopDp(ViewConfiguration viewConfiguration) {
        return 2.0f;
    }

    public static float getUnboundedSlopDp(ViewConfiguration viewConfiguration) {
        return Float.MAX_VALUE;
    }

    public static long getMinimumTouchTargetSize(ViewConfiguration viewConfiguration) {
        // Both dimensions use the same 48 dp, and DpSize packs them into one long.
        float f = 48;
        return DpKt.DpSize_YgX7TsA(androidx.compose.ui.unit.Dp.constructor_impl(f),
                androidx.compose.ui.unit.Dp.constructor_impl(f));
    }

    public static float getTouchSlop(ViewConfiguration viewConfiguration) {
        return getTouchSlopDp(viewConfiguration);
    }

    public static float getDoubleTapSlop(ViewConfiguration viewConfiguration) {
        return getDoubleTapSlopDp(viewConfiguration);
    }

    public static float getUnboundedSlop(ViewConfiguration viewConfiguration) {
        return getUnboundedSlopDp(viewConfiguration);
    }

    public static long getMinimumTouchTarget(ViewConfiguration viewConfiguration) {
        return getMinimumTouchTargetSize(viewConfiguration);
    }
}
