package app.core;

import android.graphics.RectF;

public abstract class RectRenderer
{
    /**
     * Resolves the size for the given rect and draws with it.
     */
    public void drawRect(PathBuilder dr, float xScale, float yScale, RectF rect, SizeSpec viewport) {
        // The viewport decides the size from the rect before drawing, so subclasses only ever see
        // a resolved size.
        drawScaled(dr, xScale, yScale, viewport.getSize(rect));
    }

    /**
     * Draws with an already resolved size.
     */
    public abstract void drawScaled(PathBuilder dr, float xScale, float yScale, float size);
}
