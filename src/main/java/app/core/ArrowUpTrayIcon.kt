/*
 * Builds, on first read, a 24 by 24 outlined icon: an open tray with an arrow rising out of it.
 * The result is cached in a private field, so later reads of the IconScope extension property
 * return the same ImageVector. The icon uses only a stroke; its fill is transparent.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

object ArrowUpTrayIcon {
    /**
     * Null until the getter first runs, then holds the built vector for every later read.
     */
    private var _arrowUpTray: ImageVector? = null

    val IconScope.arrowUpTray: ImageVector
        get() {
            val current = _arrowUpTray
            if (current != null) {
                return current
            }
            // The viewport matches the 24dp size, so one path unit equals one dp.
            val builder: ImageVector.Builder = ImageVector.Builder(
                "ArrowUpTray24",
                24.0.dp,
                24.0.dp,
                24.0f,
                24.0f
            )
            val pathBuilder = PathBuilder()
            // The tray is one open stroke. It runs down the left wall from y 16.5 to 18.75, curves
            // with a 2.25 radius (5.25 minus 3.0) into the bottom edge, and mirrors that up the
            // right wall back to 16.5.
            pathBuilder.moveTo(3.0f, 16.5f)
            pathBuilder.verticalLineTo(18.75f)
            pathBuilder.curveTo(3.0f, 19.993f, 4.007f, 21.0f, 5.25f, 21.0f)
            pathBuilder.horizontalLineTo(18.75f)
            pathBuilder.curveTo(19.993f, 21.0f, 21.0f, 19.993f, 21.0f, 18.75f)
            pathBuilder.verticalLineTo(16.5f)
            // Each moveTo starts a separate open subpath: two arrowhead strokes meet at the apex
            // (12, 3), and the shaft drops to y 16.5, the height where the tray walls end.
            pathBuilder.moveTo(7.5f, 7.5f)
            pathBuilder.lineTo(12.0f, 3.0f)
            pathBuilder.moveTo(12.0f, 3.0f)
            pathBuilder.lineTo(16.5f, 7.5f)
            pathBuilder.moveTo(12.0f, 3.0f)
            pathBuilder.lineTo(12.0f, 16.5f)
            // Color(0) makes the fill fully transparent, so only the 2-unit round-capped stroke
            // shows; 4 is the miter limit.
            builder.addPath(
                pathBuilder.nodes,
                PathFillType.NonZero,
                "",
                SolidColor(
                    Color(
                        0
                    )
                ),
                1.0f,
                SolidColor(
                    Color(
                        0xFFEFF5F7
                    )
                ),
                1.0f,
                2.0f,
                StrokeCap.Round,
                StrokeJoin.Round,
                4.0f
            )
            val built: ImageVector = builder.build()
            _arrowUpTray = built
            return built
        }
}
