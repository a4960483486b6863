/*
 * Implements ChartCanvas by drawing onto an Android Canvas. setCanvas must run before any draw
 * call, because every draw method goes through the canvas field. One color, set through
 * applyColor, is shared by the stroke, fill, text, dashed and dot paints. The gradient paint
 * instead uses a shader built from gradientTopColor, gradientBottomColor and gradientHeight. The
 * Path, Rect and RectF buffers are rewritten by each shape call, so shapes drawn from several
 * threads at once would overwrite each other's geometry.
 */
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

public class CanvasRenderer implements ChartCanvas {
    /**
     * Scratch rectangle shared by getTextHeight and the fillRect methods, so any of these calls
     * overwrites what the last one left here.
     */
    public final Rect textBounds;
    /**
     * Shared by the rounded-rect methods and arcBounds; each arcBounds result is passed straight
     * to arcTo before the next call overwrites it.
     */
    public final RectF rectBuffer;
    /**
     * Reused by drawQuad and drawRoundedRect, which each rewind it before building a new shape.
     */
    public final Path path;
    public final Paint strokePaint;
    public final Paint dashedPaint;
    public final Paint textPaint;
    public final Paint fillPaint;
    public final Paint gradientPaint;
    public final Paint circlePaint;
    /**
     * Circle radius for drawDot only, fixed at construction; the corner radius arguments of the
     * box methods do not use it.
     */
    public final float radius;
    public Canvas canvas;
    public int width;
    public int height;
    public int color;
    /**
     * Bottom y of the vertical gradient, read only by updateGradient; the gradient spans from y =
     * 0 down to this value.
     */
    public int gradientHeight;
    public int gradientTopColor;
    public int gradientBottomColor;

    public float getStrokeWidth() {
        return strokePaint.getStrokeWidth();
    }

    /**
     * strokeWidth becomes the stroke width and dotRadius the dot radius.
     */
    public CanvasRenderer(float strokeWidth, float dotRadius) {
        // Defaults the font family passed to Typeface.create.
        this(strokeWidth, dotRadius, "sans-serif");
    }

    public CanvasRenderer(float strokeWidth, float dotRadius, String fontFamily) {
        this.textBounds = new Rect();
        this.rectBuffer = new RectF();
        this.path = new Path();
        this.strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // The dashed paint copies the starting width, but later setStrokeWidth calls change only
        // strokePaint.
        this.dashedPaint = createDashedPaint(strokeWidth);
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(0.0f);
        textPaint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        gradientPaint.setDither(true);
        // Installs a first shader so gradientPaint is usable before any explicit setGradient;
        // gradientHeight is still 0 here.
        setGradient(0, 0);
        this.circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);
        this.radius = dotRadius;
        // this.color is still its default 0, so every paint starts fully transparent. applyColor
        // is called directly because setColor skips a value equal to the current one.
        applyColor(this.color);
    }

    /**
     * Does nothing; the paints, color and buffers keep their state between frames.
     */
    public void reset() {
    }

    public Paint.FontMetrics getFontMetrics() {
        return this.textPaint.getFontMetrics();
    }

    /**
     * Changes only strokePaint; the dashed paint keeps the width it was built with.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Width and height are only stored for getWidth and getHeight; they do not clip drawing.
     */
    public void setCanvas(Canvas canvas, int width, int height) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
    }

    /**
     * Only stores the value; the shader picks it up on the next setGradient or updateGradient
     * call.
     */
    public void setGradientHeight(int height) {
        this.gradientHeight = height;
    }

    public void setTextSize(float textSize) {
        this.textPaint.setTextSize(textSize);
    }

    @Override
    public void drawLines(float[] points) {
        // Points are read four floats per segment (x0, y0, x1, y1); for example, 8 floats draw 2
        // separate lines.
        this.canvas.drawLines(points, this.strokePaint);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        this.canvas.drawLine(x1, y1, x2, y2, this.strokePaint);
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
    public void setGradient(int topColor, int bottomColor) {
        this.gradientTopColor = topColor;
        this.gradientBottomColor = bottomColor;
        // Rebuilding the shader also replaces any horizontal gradient that paintFor style 3
        // installed.
        updateGradient();
    }

    @Override
    public void setColor(int color) {
        // Skips the five paint updates when the color is unchanged.
        if (this.color != color) {
            applyColor(color);
        }
    }

    public Paint createDashedPaint(float strokeWidth) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // Dashes of 5 px followed by gaps of 5 px, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 5.0f}, 0.0f));
        return paint;
    }

    @Override
    public void drawDashedLine(int x1, int y1, int x2, int y2) {
        // Uses a fresh Path instead of the shared one, so it leaves the path field untouched.
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        this.canvas.drawPath(path, this.dashedPaint);
    }

    @Override
    public int getTextHeight(String text) {
        // Height of the tight glyph bounds, so it varies with the characters: text with descenders
        // measures taller than text without them.
        this.textPaint.getTextBounds(text, 0, text.length(), this.textBounds);
        return this.textBounds.height();
    }

    @Override
    public int measureTextWidth(String text) {
        // Truncates toward zero; a measured width of 12.7 px returns 12.
        return (int) this.textPaint.measureText(text);
    }

    @Override
    public void drawText(int x, int y, String text) {
        Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Subtracting top, which is negative, makes y the top of the text instead of its
        // baseline. For example, top = -12 puts the baseline 12 px below y.
        this.canvas.drawText(text, x - fontMetrics.leading, y - fontMetrics.top, this.textPaint);
    }

    @Override
    public void fillRect(int left, int top, int right, int bottom) {
        // Reuses textBounds as the integer rectangle, overwriting the last getTextHeight
        // measurement.
        this.canvas.drawRect(ViewUtils.setRect(this.textBounds, left, top, right, bottom), this.fillPaint);
    }

    @Override
    public void fillGradientRect(int left, int top, int right, int bottom) {
        this.canvas.drawRect(ViewUtils.setRect(this.textBounds, left, top, right, bottom), this.gradientPaint);
    }

    @Override
    public void drawDot(int x, int y) {
        this.canvas.drawCircle(x, y, this.radius, this.circlePaint);
    }

    @Override
    public void fillRoundRect(int left, int top, int right, int bottom, int radius) {
        // radius is used as both the x and the y corner radius.
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, left, top, right, bottom), radius, radius, this.fillPaint);
    }

    @Override
    public void strokeRoundRect(int left, int top, int right, int bottom, int radius) {
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, left, top, right, bottom), radius, radius, this.strokePaint);
    }

    @Override
    public void fillGradientRoundRect(int left, int top, int right, int bottom, int radius) {
        this.canvas.drawRoundRect(ViewUtils.setRectF(this.rectBuffer, left, top, right, bottom), radius, radius, this.gradientPaint);
    }

    @Override
    public void drawLeftRoundedBox(int style, int left, int top, int right, int bottom, int radius) {
        // Passes true for the top-left and bottom-left flags and false for the other two, so the
        // two sides get different corner arcs.
        drawRoundedRect(paintFor(style, left, top, right), left, top, right, bottom, radius, true, true, false, false);
    }

    @Override
    public void drawRoundedBox(int style, int left, int top, int right, int bottom, int radius) {
        drawRoundedRect(paintFor(style, left, top, right), left, top, right, bottom, radius, true, true, true, true);
    }

    @Override
    public void fillQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        // Corners are joined in the order given and the path closes back to the first, so they
        // should run around the shape.
        drawQuad(x1, y1, x2, y2, x3, y3, x4, y4, this.fillPaint);
    }

    @Override
    public void fillGradientQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4) {
        drawQuad(x1, y1, x2, y2, x3, y3, x4, y4, this.gradientPaint);
    }

    public final void drawQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, Paint paint) {
        // Clears the previous shape from the shared path before building this one.
        this.path.rewind();
        this.path.moveTo(x1, y1);
        this.path.lineTo(x2, y2);
        this.path.lineTo(x3, y3);
        this.path.lineTo(x4, y4);
        this.path.close();
        this.canvas.drawPath(this.path, paint);
    }

    @Override
    public void translate(int dx, int dy) {
        this.canvas.translate(dx, dy);
    }

    @Override
    public boolean isReady() {
        // Always reports ready, even before setCanvas has supplied a canvas.
        return true;
    }

    // The four flags pick which corners are rounded: top-left, bottom-left, bottom-right, top-right.
    public final void drawRoundedRect(Paint paint, int left, int top, int right, int bottom, int radius, boolean topLeft, boolean bottomLeft, boolean bottomRight, boolean topRight) {
        // (left, top) is the top-left and (right, bottom) the bottom-right corner.
        // Each corner's flag changes its arc bounds, start angle and sweep direction.
        this.path.rewind();
        this.path.moveTo(left + radius, top);
        // Example with left = 0, top = 0, radius = 4: flag true gives bounds (-4, -4, 4, 4), start
        // 0 and sweep +90, an arc from (4, 0) to (0, 4) around the corner point that bows into the
        // box. Flag false gives bounds (0, 0, 8, 8), start -90 and sweep -90, the same endpoints
        // around (4, 4), bowing outward.
        this.path.arcTo(arcBounds(left, top, radius, topLeft, 1, 1), arcStart(0, topLeft), signed(90, topLeft));
        this.path.lineTo(left, bottom - radius);
        this.path.arcTo(arcBounds(left, bottom, radius, bottomLeft, 1, -1), arcStart(270, bottomLeft), signed(90, bottomLeft));
        this.path.lineTo(right - radius, bottom);
        this.path.arcTo(arcBounds(right, bottom, radius, bottomRight, -1, -1), arcStart(180, bottomRight), signed(90, bottomRight));
        this.path.lineTo(right, top + radius);
        this.path.arcTo(arcBounds(right, top, radius, topRight, -1, 1), arcStart(90, topRight), signed(90, topRight));
        // Returns to the starting point to close the outline before it is drawn with the chosen
        // paint.
        this.path.lineTo(left + radius, top);
        this.canvas.drawPath(this.path, paint);
    }

    public final Paint paintFor(int style, int left, int top, int right) {
        // Style 2 fills and style 3 fills with a horizontal gradient from x = left to x = right.
        // Any other value strokes. Style 3 replaces the vertical shader until setGradient runs again.
        if (style == 2) {
            return this.fillPaint;
        }
        if (style == 3) {
            // A new shader is built on each call, with its gradient line along y = top.
            this.gradientPaint.setShader(new LinearGradient(left, top, right, top, this.gradientTopColor, this.gradientBottomColor, Shader.TileMode.CLAMP));
            return this.gradientPaint;
        }
        return this.strokePaint;
    }

    public final RectF arcBounds(int x, int y, int r, boolean top, int dx, int dy) {
        // Flag true gives a 2r square centered on (x, y). Otherwise one corner sits at (x, y) and
        // the box extends 2r along dx and dy. For example, x = 10, y = 20, r = 3, dx = 1, dy = 1
        // gives (10, 20, 16, 26).
        int diameter = r * 2;
        if (top) {
            return ViewUtils.setRectF(this.rectBuffer, x - r, y - r, x + r, y + r);
        }
        return ViewUtils.setRectF(this.rectBuffer, x, y, x + (dx * diameter), y + (dy * diameter));
    }

    public final int arcStart(int startingAngleFull, boolean top) {
        // When the flag is false the start moves back 90 degrees, so arcStart(180, false) returns
        // 90.
        return startingAngleFull + (top ? 0 : -90);
    }

    public final int signed(int value, boolean top) {
        // Gives a clockwise sweep on the canvas when the flag is true and a counterclockwise one
        // when it is false.
        return top ? value : -value;
    }

    public final void applyColor(int color) {
        // Stored so setColor can compare against it; gradientPaint is left alone because its
        // colors come from the shader.
        this.color = color;
        this.strokePaint.setColor(color);
        this.fillPaint.setColor(color);
        this.textPaint.setColor(color);
        this.dashedPaint.setColor(color);
        this.circlePaint.setColor(color);
    }

    public final void updateGradient() {
        // Builds a vertical gradient from y = 0 to gradientHeight, clamped beyond that range.
        // gradientTopColor and gradientBottomColor are passed as the start and end colors.
        this.gradientPaint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.gradientHeight, this.gradientTopColor, this.gradientBottomColor, Shader.TileMode.CLAMP));
    }
}
