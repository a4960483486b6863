/*
 * Draws its shape and then erases a rectangle from it, leaving a transparent hole where bounds
 * lies, because the DST_OUT paint clears pixels already drawn instead of painting over them. So
 * that the erase does not punch through whatever lies beneath, draw first isolates the drawing: a
 * View host is switched to a hardware layer, and any other callback gets an offscreen canvas layer
 * that restoreLayer merges back. beginLayer must run before drawing and restoreLayer after, as
 * draw does.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class CutoutDrawable extends ShapeDrawableBase {

    public final Paint paint;
    public final RectF bounds;

    public int layerId;

    public CutoutDrawable(ShapeModel shapeState) {
        // A null state is replaced by a fresh ShapeModel, so the base class always receives one.
        super((shapeState == null) ? new ShapeModel() : shapeState);

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initPaint();

        this.bounds = new RectF();

    }

    @Override
    public void draw(Canvas canvas) {
        beginLayer(canvas);
        super.draw(canvas);
        canvas.drawRect(bounds, paint);
        restoreLayer(canvas);

    }


    public boolean hasBounds() {
        return !bounds.isEmpty();
    }

    public final void restoreLayer(Canvas canvas) {
        if (!isHostView(getCallback())) {
            // layerId is the save count returned by saveLayer, so restoring to it pops exactly the
            // layer that beginLayer pushed.
            canvas.restoreToCount(layerId);
        }
    }

    public final void beginLayer(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isHostView(callback)) {
            View host = (View) callback;
            if (host.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                host.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            saveLayer(canvas);
        }
    }

    public final boolean isHostView(Drawable.Callback callback) {
        return callback instanceof View;
    }

    public void clearBounds() {
        setBoundsValues(0, 0, 0, 0);
    }

    public final void saveLayer(Canvas canvas) {
        layerId =
                canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
    }

    public void setBoundsValues(float l, float t, float r, float b) {
        // A redraw is requested only when an edge actually changes; clearBounds sets all four
        // edges to 0, which makes hasBounds false.
        if (l != bounds.left
                || t != bounds.top
                || r != bounds.right
                || b != bounds.bottom) {
            bounds.set(l, t, r, b);
            invalidateSelf();
        }
    }

    public void setBounds(RectF bounds) {
        setBoundsValues(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    public final void initPaint() {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }
}
