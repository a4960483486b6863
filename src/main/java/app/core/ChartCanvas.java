package app.core;

/**
 * The drawing surface of the chart engine (CanvasRenderer draws on an android.graphics.Canvas).
 * Coordinates are pixels from the current origin, which translate moves.
 */
public interface ChartCanvas {
    void drawLines(float[] points);

    void drawLine(int x1, int y1, int x2, int y2);

    int getWidth();

    int getHeight();

    void setGradient(int topColor, int bottomColor);

    void setColor(int color);

    void drawDashedLine(int x1, int y1, int x2, int y2);

    int getTextHeight(String text);

    int measureTextWidth(String text);

    void drawText(int x, int y, String text);

    void fillRect(int left, int top, int right, int bottom);

    void fillGradientRect(int left, int top, int right, int bottom);

    void drawDot(int x, int y);

    void fillRoundRect(int left, int top, int right, int bottom, int radius);

    void strokeRoundRect(int left, int top, int right, int bottom, int radius);

    void fillGradientRoundRect(int left, int top, int right, int bottom, int radius);

    void drawLeftRoundedBox(int style, int left, int top, int right, int bottom, int radius);

    void drawRoundedBox(int style, int left, int top, int right, int bottom, int radius);

    void fillQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4);

    void fillGradientQuad(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4);

    void translate(int dx, int dy);

    boolean isReady();

    /** Whether drawLines draws many segments in one call. */
    default boolean supportsLineBatch() {
        return true;
    }
}
