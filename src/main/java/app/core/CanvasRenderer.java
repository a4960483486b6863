package app.core;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

/**
 * Draws chart primitives on the Canvas passed to setCanvas. A single color is shared by the
 * stroke, fill, text, dashed and dot paints. Gradient shapes use gradientPaint.
 */
public class CanvasRenderer implements ChartCanvas {
    public final Rect textBounds;
    public final RectF rectBuffer;
    public final Path path;
    public final Paint strokePaint;
    public final Paint dashedPaint;
    public final Paint textPaint;
    public final Paint fillPaint;
    public final Paint gradientPaint;
    public final Paint circlePaint;
    public final float radius;
    public Canvas canvas;
    public int width;
    public int height;
    public int color;
    public int gradientHeight;
    public int gradientX;
    public int gradientY;

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * f becomes the stroke width and f2 the dot radius.
     */
    public CanvasRenderer(float f, float f2) {
        this(f, f2, "sans-serif");
    }

    public CanvasRenderer(float f, float f2, String str) {
        this.textBounds = new Rect();
        this.rectBuffer = new RectF();
        this.path = new Path();
        Paint paint = new Paint();
        this.strokePaint = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(f);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.dashedPaint = createDashedPaint(f);
        // Flag 1 is ANTI_ALIAS_FLAG. Flag 3 below also adds FILTER_BITMAP_FLAG.
        Paint paint2 = new Paint(1);
        this.textPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        paint2.setStrokeWidth(0.0f);
        paint2.setTypeface(Typeface.create(str, 0));
        Paint paint3 = new Paint(1);
        this.fillPaint = paint3;
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint paint4 = new Paint(3);
        this.gradientPaint = paint4;
        paint4.setDither(true);
        // gradientHeight is still 0 here. setGradientHeight does not rebuild the shader, so
        // setGradient has to be called after it.
        setGradient(0, 0);
        Paint paint5 = new Paint();
        this.circlePaint = paint5;
        paint5.setAntiAlias(true);
        paint5.setStyle(Paint.Style.FILL);
        this.radius = f2;
        // color is still 0 here. setColor would skip a 0 because it matches the current value, so
        // applyColor is called directly.
        applyColor(this.color);
    }

    public void reset() {
    }

    public Paint.FontMetrics getFontMetrics() {
        return this.textPaint.getFontMetrics();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokePaint.setStrokeWidth(strokeWidth);
    }

    public void setCanvas(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    public void setGradientHeight(int height) {
        this.gradientHeight = height;
    }

    public void setTextSize(float textSize) {
        this.textPaint.setTextSize(textSize);
    }

    @Override
    public void drawLines(float[] fArr) {
        this.canvas.drawLines(fArr, this.strokePaint);
    }

    @Override
    public void drawLine(int i, int i2, int i3, int i4) {
        this.canvas.drawLine(i, i2, i3, i4, this.strokePaint);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void setGradient(int i, int i2) {
        this.gradientX = i;
        this.gradientY = i2;
        updateGradient();
    }

    @Override
    public void setColor(int i) {
        // Unchanged colors are skipped, so the five paints are not reset on every call.
        if (this.color != i) {
            applyColor(i);
        }
    }

    public Paint createDashedPaint(float strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Draws 5 px dashes with 5 px gaps, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        return paint;
    }

    @Override
    public void drawDashedLine(int i, int i2, int i3, int i4) {
        Path path = new Path();
        path.moveTo(i, i2);
        path.lineTo(i3, i4);
        this.canvas.drawPath(path, this.dashedPaint);
    }

    @Override
    public int getTextHeight(String str) {
        Paint paint = this.textPaint;
        paint.getTextBounds(str, 0, str.length(), this.textBounds);
        return this.textBounds.height();
    }

    @Override
    public int measureTextWidth(String str) {
        return (int) this.textPaint.measureText(str);
    }

    @Override
    public void drawText(int i, int i2, String str) {
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Subtracting top, which is negative, makes i2 the top of the text instead of its
        // baseline. For example, top = -12 puts the baseline 12 px below i2.
        this.canvas.drawText(str, i - fontMetrics.leading, i2 - fontMetrics.top, this.textPaint);
    }

    @Override
    public void fillRect(int i, int i2, int i3, int i4) {
        // textBounds serves as a scratch rect here. getTextHeight overwrites it, so its value does
        // not last between calls.
        this.canvas.drawRect(ViewUtils.setRect(this.textBounds, i, i2, i3, i4), this.fillPaint);
    }

    @Override
    public void fillGradientRect(int i, int i2, int i3, int i4) {
        this.canvas.drawRect(ViewUtils.setRect(this.textBounds, i, i2, i3, i4), this.gradientPaint);
    }

    @Override
    public void drawDot(int i, int i2) {
        this.canvas.drawCircle(i, i2, this.radius, this.circlePaint);
    }

    @Override
    public void fillRoundRect(int i, int i2, int i3, int i4, int i5) {
        // i5 is used as both the x and the y corner radius.
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, i, i2, i3, i4), i5, i5, this.fillPaint);
    }

    @Override
    public void strokeRoundRect(int i, int i2, int i3, int i4, int i5) {
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, i, i2, i3, i4), i5, i5, this.strokePaint);
    }

    @Override
    public void fillGradientRoundRect(int i, int i2, int i3, int i4, int i5) {
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, i, i2, i3, i4), i5, i5, this.gradientPaint);
    }

    @Override
    public void drawLeftRoundedBox(int i, int i2, int i3, int i4, int i5, int i6) {
        // Only the two left corners are rounded. The first argument picks the paint through
        // paintFor.
        drawRoundedRect(paintFor(i, i2, i3, i4), i2, i3, i4, i5, i6, true, true, false, false);
    }

    @Override
    public void drawRoundedBox(int i, int i2, int i3, int i4, int i5, int i6) {
        drawRoundedRect(paintFor(i, i2, i3, i4), i2, i3, i4, i5, i6, true, true, true, true);
    }

    @Override
    public void fillQuad(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        drawQuad(i, i2, i3, i4, i5, i6, i7, i8, this.fillPaint);
    }

    @Override
    public void fillGradientQuad(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        drawQuad(i, i2, i3, i4, i5, i6, i7, i8, this.gradientPaint);
    }

    public final void drawQuad(int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, Paint paint) {
        // Rewinding clears the shared path but keeps its storage. Any drawn shape replaces the
        // path's previous contents.
        this.path.rewind();
        this.path.moveTo(i, i2);
        this.path.lineTo(i3, i4);
        this.path.lineTo(i5, i6);
        this.path.lineTo(i7, i8);
        this.path.close();
        this.canvas.drawPath(this.path, paint);
    }

    @Override
    public void translate(int i, int i2) {
        this.canvas.translate(i, i2);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    // Flags z..z4 pick which corners are rounded: top-left, bottom-left, bottom-right, top-right.
    public final void drawRoundedRect(Paint paint, int i, int i2, int i3, int i4, int i5, boolean z, boolean z2, boolean z3, boolean z4) {
        // (i, i2) is the top-left and (i3, i4) the bottom-right corner, with i5 as the radius.
        // Each corner's flag changes its arc bounds, start angle and sweep direction.
        this.path.rewind();
        this.path.moveTo(i + i5, i2);
        this.path.arcTo(arcBounds(i, i2, i5, z, 1, 1), arcStart(0, z), signed(90, z));
        this.path.lineTo(i, i4 - i5);
        this.path.arcTo(arcBounds(i, i4, i5, z2, 1, -1), arcStart(270, z2), signed(90, z2));
        this.path.lineTo(i3 - i5, i4);
        this.path.arcTo(arcBounds(i3, i4, i5, z3, -1, -1), arcStart(180, z3), signed(90, z3));
        this.path.lineTo(i3, i2 + i5);
        this.path.arcTo(arcBounds(i3, i2, i5, z4, -1, 1), arcStart(90, z4), signed(90, z4));
        this.path.lineTo(i + i5, i2);
        this.canvas.drawPath(this.path, paint);
    }

    public final Paint paintFor(int i, int i2, int i3, int i4) {
        // Mode 2 fills and mode 3 fills with a horizontal gradient from x = i2 to x = i4. Any
        // other value strokes. Mode 3 replaces the vertical shader until setGradient runs again.
        if (i == 2) {
            return this.fillPaint;
        }
        if (i == 3) {
            this.gradientPaint.setShader(new LinearGradient(i2, i3, i4, i3, this.gradientX, this.gradientY, Shader.TileMode.CLAMP));
            return this.gradientPaint;
        }
        return this.strokePaint;
    }

    public final RectF arcBounds(int x, int y, int r, boolean top, int dx, int dy) {
        int diameter = r * 2;
        // With top true, the bounds are a 2r square centred on (x, y). Otherwise they span x to x
        // + dx·2r and y to y + dy·2r. For example, x = 10, r = 4, dx = -1 gives 10 to 2.
        if (top) {
            RectF rectF = this.rectBuffer;
            return ViewUtils.setRectF(rectF, x - r, y - r, x + r, y + r);
        }
        RectF rectF2 = this.rectBuffer;
        return ViewUtils.setRectF(rectF2, x, y, x + (dx * diameter), y + (dy * diameter));
    }

    public final int arcStart(int startingAngleFull, boolean top) {
        // For example, arcStart(180, false) returns 90.
        return startingAngleFull + (top ? 0 : -90);
    }

    public final int signed(int value, boolean top) {
        return top ? value : -value;
    }

    public final void applyColor(int i) {
        this.color = i;
        this.strokePaint.setColor(i);
        this.fillPaint.setColor(i);
        this.textPaint.setColor(i);
        this.dashedPaint.setColor(i);
        this.circlePaint.setColor(i);
    }

    public final void updateGradient() {
        // Builds a vertical gradient from y = 0 to gradientHeight, clamped beyond that range.
        // gradientX and gradientY are passed as the start and end colors.
        this.gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.gradientHeight, this.gradientX, this.gradientY, Shader.TileMode.CLAMP));
    }
}
