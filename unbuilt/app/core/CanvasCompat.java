/*
 * Forwards to Canvas.saveLayerAlpha for the given rectangle and alpha, returning the save count
 * that restoreToCount accepts.
 */
package app.core;

import android.graphics.Canvas;

public abstract class CanvasCompat {
    public static int saveLayerAlphaCompat(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
