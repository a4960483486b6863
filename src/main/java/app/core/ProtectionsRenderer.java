package app.core;

import java.util.List;

/**
 * Draws the placed items of the chart: each item of each segment, or one item with its
 * protection levels (dashed lines at the upper and lower values).
 */
public class ProtectionsRenderer {
    /** Items are placed in view coordinates, so no scroll shift applies. */
    public boolean isTranslated() {
        return false;
    }

    public void drawStacks(ChartViewport viewport, List stacks, StackPainter painter) {
        for (Object stack : stacks) {
            for (PlacedItem item : ((ChartSegment) stack).getItems()) {
                painter.drawItem(viewport, item);
            }
        }
    }

    public void drawProtection(ChartViewport viewport, StackPainter painter, ProgressState item) {
        painter.drawItem(viewport, item);
        ChartCanvas canvas = viewport.getCanvas();
        for (int y : new int[]{item.getTotal(), item.getLimit()}) {
            if (y != Integer.MIN_VALUE) {
                canvas.drawDashedLine(0, viewport.getTop() + y, viewport.getWidth(), viewport.getTop() + y);
            }
        }
    }
}
