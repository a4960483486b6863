/*
 * Builds a 20dp vector icon of two horizontal arrows pointing opposite ways, on IconScope, and
 * caches it exactly as the other icon getters do. The first read builds the ImageVector from two
 * filled NonZero paths, one per arrow, and stores it in a file-private variable. Later reads
 * return the cached instance.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * A file-private cache, separate from the same-named variable in the other icon files.
 */
private var icon: ImageVector? = null

public val IconScope.switchHorizontal: ImageVector
    get() {
        val existing = icon
        if (existing != null) return existing

        val created =
            ImageVector.Builder(
                name = "SwitchHorizontal20",
                defaultWidth = 20.0.dp,
                defaultHeight = 20.0.dp,
                viewportWidth = 20.0f,
                viewportHeight = 20.0f
            ).apply {
                // Upper arrow pointing left. The shaft is 2 units high (y 5 to 7) and has a
                // rounded right end at x 13. The head tip sits at about (3, 6), and its arms reach
                // back to about (7.7, 2.3) and (7.7, 9.7), each rounded by a pair of curves.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // left/top arrow
                    moveTo(12.0f, 5.0f)
                    curveTo(12.552f, 5.0f, 13.0f, 5.448f, 13.0f, 6.0f)
                    curveTo(13.0f, 6.552f, 12.552f, 7.0f, 12.0f, 7.0f)
                    // Point 6.414 is where the shaft meets the lower arm of the head. From there
                    // the outline turns diagonally down to the arm's end.
                    lineTo(6.414f, 7.0f)
                    lineTo(7.707f, 8.293f)
                    curveTo(8.098f, 8.683f, 8.098f, 9.317f, 7.707f, 9.707f)
                    curveTo(7.317f, 10.098f, 6.683f, 10.098f, 6.293f, 9.707f)
                    // The outline runs back along the arm's inner edge to the tip. It then rounds
                    // the point at x 3 with two short curves.
                    lineTo(3.293f, 6.707f)
                    curveTo(3.105f, 6.52f, 3.0f, 6.265f, 3.0f, 6.0f)
                    curveTo(3.0f, 5.735f, 3.105f, 5.48f, 3.293f, 5.293f)
                    lineTo(6.293f, 2.293f)
                    curveTo(6.683f, 1.902f, 7.317f, 1.902f, 7.707f, 2.293f)
                    curveTo(8.098f, 2.683f, 8.098f, 3.317f, 7.707f, 3.707f)
                    lineTo(6.414f, 5.0f)
                    lineTo(12.0f, 5.0f)
                    close()
                }

                // Lower arrow pointing right. It is the upper arrow rotated 180 degrees about the
                // centre (10, 10): each point (x, y) maps to (20 − x, 20 − y). For example, the
                // start (12, 5) becomes (8, 15), and 6.414 becomes 13.586.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // right/bottom arrow
                    moveTo(8.0f, 15.0f)
                    curveTo(7.448f, 15.0f, 7.0f, 14.552f, 7.0f, 14.0f)
                    curveTo(7.0f, 13.448f, 7.448f, 13.0f, 8.0f, 13.0f)
                    lineTo(13.586f, 13.0f)
                    lineTo(12.293f, 11.707f)
                    curveTo(11.902f, 11.317f, 11.902f, 10.683f, 12.293f, 10.293f)
                    curveTo(12.683f, 9.902f, 13.317f, 9.902f, 13.707f, 10.293f)
                    lineTo(16.707f, 13.293f)
                    curveTo(16.895f, 13.48f, 17.0f, 13.735f, 17.0f, 14.0f)
                    curveTo(17.0f, 14.265f, 16.895f, 14.52f, 16.707f, 14.707f)
                    lineTo(13.707f, 17.707f)
                    curveTo(13.317f, 18.098f, 12.683f, 18.098f, 12.293f, 17.707f)
                    curveTo(11.902f, 17.317f, 11.902f, 16.683f, 12.293f, 16.293f)
                    lineTo(13.586f, 15.0f)
                    lineTo(8.0f, 15.0f)
                    close()
                }
            }.build()

        // Caching the vector here means later reads return this instance without rebuilding.
        icon = created
        return created
    }
