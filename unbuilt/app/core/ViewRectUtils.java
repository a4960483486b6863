package app.core;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectUtils {

    /**
     * Per-thread scratch objects avoid allocating a Matrix and RectF on each call while keeping
     * calls on different threads apart.
     */
    public static final ThreadLocal<Matrix> matrixCache = new ThreadLocal<>();

    public static final ThreadLocal<RectF> rectCache = new ThreadLocal<>();

    /**
     * Gets the bounds of a view in the coordinate system of the given group, including the
     * transformation matrices of the view and its parents.
     *
     * @param descendant the ViewGroup that is the end point of the bounding request
     * @param view       the view to get the bounds of
     * @param out        where to place the bounds
     */
    public static void getViewBoundsInGroup(
            ViewGroup descendant,
            View view,
            Rect out
    ) {
        // Starts from the view's own local bounds, with the origin at its top-left corner.
        out.set(0, 0, view.getWidth(), view.getHeight());
        mapRectToGroup(descendant, view, out);
    }

    /**
     * Builds the transform from the view up to stopAt by recursing to the outermost ancestor
     * first, so pre-multiplied steps apply child-first.
     */
    public static void concatParentMatrix(
            ViewParent stopAt,
            View view,
            Matrix matrix
    ) {
        ViewParent parent = view.getParent();
        // Recursion stops at stopAt or at a non-View parent such as the view root; stopAt's own
        // offset is not included.
        if (parent instanceof View && parent != stopAt) {
            final View parentView = (View) parent;
            concatParentMatrix(stopAt, parentView, matrix);
            // Subtracts the parent's scroll, because children are laid out in scrolled content
            // space.
            matrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // Skips the concat when the view has no transform to save work.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }

    public static void mapRectToGroup(
            ViewGroup group,
            View view,
            Rect coordinates
    ) {
        Matrix matrix = matrixCache.get();
        if (matrix == null) {
            matrix = new Matrix();
            matrixCache.set(matrix);
        } else {
            // A reused matrix must be reset, or the previous call's transform would compound into
            // this one.
            matrix.reset();
        }

        concatParentMatrix(group, view, matrix);

        RectF rectF = rectCache.get();
        if (rectF == null) {
            rectF = new RectF();
            rectCache.set(rectF);
        }
        rectF.set(coordinates);
        matrix.mapRect(rectF);

        // Rounds each edge to the nearest pixel by adding 0.5 and truncating, e.g. 10.6 becomes 11
        // and 10.4 becomes 10; values below -0.5 truncate toward zero instead.
        coordinates.set(
                (int) (rectF.left + 0.5f),
                (int) (rectF.top + 0.5f),
                (int) (rectF.right + 0.5f),
                (int) (rectF.bottom + 0.5f)
        );
    }
}
