package app.core;

/**
 * Draws one placed item as a line across the price pane with a dot at its right end, in the up
 * colour for buy-side items and the down colour for the others.
 */
public class StackPainter {
    public void drawItem(ChartViewport viewport, PlacedItem item) {
        ChartCanvas canvas = viewport.getCanvas();
        int y = viewport.getTop() + item.getPosition();
        canvas.setColor(item.getItem().getType() == 1 ? viewport.getMetrics().getUpColor() : viewport.getMetrics().getDownColor());
        canvas.drawLine(0, y, viewport.getWidth(), y);
        canvas.drawDot(viewport.getWidth(), y);
    }
}
