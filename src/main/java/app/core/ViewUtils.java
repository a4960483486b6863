package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

public abstract class ViewUtils {
    public static int maxInt(int a, int b) {
        return Math.max(a, b);
    }

    public static int dpToPixels(final Context context, final float dp) {
        // Adds 0.5 before truncating, and a nonzero dp that comes out as 0 becomes 1. Example: 0.2
        // dp at density 1.0 gives 0.7, truncated to 0, then set to 1.
        int px = (int) (dpToPx(context, dp) + 0.5f);
        if (px == 0) {
            if (dp == 0.0f) {
                px = 0;
            } else {
                px = 1;
            }
        }
        return px;
    }

    public static float dpToPx(final Context context, final float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    /**
     * If visible, set visibility to View.GONE.
     *
     * @param view The view to be hidden.
     * @return {@code true} if view wasn't {@code null} and was visible.
     */
    public static boolean hide( final View view ) {
        // An INVISIBLE view is left as it is, and false is returned.
        if (view != null && (view.getVisibility() == View.VISIBLE)) {
            view.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    public static int minInt(int a, int b) {
        return Math.min(a, b);
    }

    public static int maxValue(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Returns true only when the visibility actually changed.
     */
    public static boolean setVisible(
            final View view,
            final boolean visible
    ) {
        if (visible) return show(view);
        else return hide(view);
    }

    /**
     * If not visible, set visibility to View.VISIBLE.
     *
     * @param view The view to be shown.
     * @return {@code true} if view wasn't {@code null} and wasn't visible.
     */
    public static boolean show( final View view ) {
        if (view != null && (view.getVisibility() != View.VISIBLE)) {
            view.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    public static int minValue(int a, int b) {
        return Math.min(a, b);
    }

    public static Rect setRect(final Rect result, final int x1,
                               final int y1, final int x2, final int y2) {
        // Orders the corners so left <= right and top <= bottom; only the bottom edge gets +1.
        // Example: (5, 9, 2, 3) gives (2, 3, 5, 10).
        result.set(
                ViewUtils.minInt(x1, x2),
                ViewUtils.minValue(y1, y2),
                ViewUtils.maxValue(x1, x2),
                ViewUtils.maxInt(y1, y2) + 1
        );
        return result;
    }

    public static RectF setRectF(final RectF result, final int x1,
                               final int y1, final int x2, final int y2) {
        // Same corner ordering as setRect, including the +1 on the bottom edge only.
        result.set(
                ViewUtils.minInt(x1, x2),
                ViewUtils.minValue(y1, y2),
                ViewUtils.maxValue(x1, x2),
                ViewUtils.maxInt(y1, y2) + 1
        );
        return result;
    }

    /**
     * Marks the view selected or not; a selected option shows in its selected state.
     */
    public static void applySelection(final View view, final boolean selected) {
        view.setSelected(selected);
    }
}
