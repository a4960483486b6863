/*
 * Gives static accessors for a DrawContext that never read the context. Every setter has an empty
 * body, so nothing passed to one changes what the getters return. The getters return a new
 * EmptyCanvas, the default density, a null graphics layer and left-to-right direction.
 */
package app.core;

import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawContextKt;
import androidx.compose.ui.graphics.drawscope.EmptyCanvas;
import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class DrawContextHelper {

    public static void setCanvas(
            DrawContext context,
            Canvas canvas) {
    }

    public static void setDensity(
            DrawContext context,
            Density density) {
    }

    public static void setGraphicsLayer(
            DrawContext context,
            GraphicsLayer layer) {
    }

    /**
     * Each call creates a fresh EmptyCanvas rather than reusing one.
     */
    public static Canvas getCanvas(DrawContext context) {
        return new EmptyCanvas();
    }

    public static Density getDensity(DrawContext context) {
        return DrawContextKt.getDefaultDensity();
    }

    /**
     * Callers always receive null here and must handle that.
     */
    public static GraphicsLayer getGraphicsLayer(DrawContext context) {
        return null;
    }

    public static void setLayoutDirection(DrawContext context, LayoutDirection direction) {
    }

    public static LayoutDirection getLayoutDirection(DrawContext context) {
        return LayoutDirection.Ltr;
    }
}
