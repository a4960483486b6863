package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * A utility class used with Views to manage their vertical and horizontal offsets.
 */
public class ViewOffsetHelper {

    public final View view;

    public int topOffset;
    public int leftOffset;

    public int initialTop;
    public int initialLeft;

    public boolean verticalEnabled = true;
    public boolean horizontalEnabled = true;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    /**
     * Must be called immediately after the managed view has been laid out
     * to ensure that the
     * offsets used to set the top and left values are correct.
     */
    public void saveInitialOffsets() {
        // If the view is already shifted when this runs, that shift becomes part of the baseline.
        initialTop = view.getTop();
        initialLeft = view.getLeft();
    }

    /**
     * Applies the top and left offsets to the managed view.
     * <p>
     * This method should be called any time after the managed view has been
     * laid out.
     */
    public void applyOffsets() {
        // Moves the view only by the gap between the wanted offset and its current shift. Example:
        // initialTop 100, top now 110 and topOffset 25 move it by 15, to 125.
        ViewCompat.offsetTopAndBottom(
                view,
                topOffset - (view.getTop() - initialTop)
        );
        ViewCompat.offsetLeftAndRight(
                view,
                leftOffset - (view.getLeft() - initialLeft)
        );
    }

    /**
     * Sets the top offset and applies that offset immediately.
     *
     * @param offset the top offset to use
     * @return {@code true} if the top offset was changed, {@code false} otherwise.
     */
    public boolean setTopOffset(int offset) {
        // While verticalEnabled is false, the request is ignored and topOffset stays as it was.
        if (verticalEnabled && this.topOffset != offset) {
            this.topOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    /**
     * Sets the left offset and applies that offset immediately.
     *
     * @param offset the left offset to use
     * @return {@code true} if the left offset was changed, {@code false} otherwise.
     */
    public boolean setLeftOffset(int offset) {
        // While horizontalEnabled is false, the request is ignored and leftOffset stays as it was.
        if (horizontalEnabled && this.leftOffset != offset) {
            this.leftOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }

    public int getTopOffset() {
        return topOffset;
    }
}
