/*
 * Builds a 24 by 24 outlined news icon as a Compose ImageVector once and caches it in the object's
 * field, returning that same instance on later calls. One stroke-only path draws three text lines,
 * a side column and the page outline as separate subpaths that meet at shared points.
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

object NewsIcon {
    /**
     * Null until the first getNewsIcon call, and never cleared afterwards.
     */
    private var cachedNewsIcon: ImageVector? = null

    fun IconScope.getNewsIcon(): ImageVector {
        cachedNewsIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "News24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Three text lines, each running from x 7 to 12.5, spaced 4 units apart at y
                    // 7.5, 11.5 and 15.5.
                    moveTo(7f, 7.5f)
                    horizontalLineTo(12.5f)
                    moveTo(7f, 11.5f)
                    horizontalLineTo(12.5f)
                    moveTo(7f, 15.5f)
                    horizontalLineTo(12.5f)
                    // The side column has its right edge at x 21 with a radius-1.125 top corner,
                    // then a radius-2.25 bottom corner ending at (18.75, 20.25), where the page
                    // outline also ends.
                    moveTo(16.5f, 7.5f)
                    horizontalLineTo(19.875f)
                    curveTo(20.496f, 7.5f, 21f, 8.004f, 21f, 8.625f)
                    verticalLineTo(18f)
                    curveTo(21f, 19.243f, 19.993f, 20.25f, 18.75f, 20.25f)
                    moveTo(16.5f, 7.5f)
                    verticalLineTo(18f)
                    curveTo(16.5f, 19.243f, 17.507f, 20.25f, 18.75f, 20.25f)
                    // The page outline restarts from (16.5, 7.5) and goes up to y 3.75, left along
                    // the top, down the left edge at x 3, then along the bottom to (18.75, 20.25).
                    // There is no close call, so the shape closes only through these shared
                    // endpoints.
                    moveTo(16.5f, 7.5f)
                    verticalLineTo(4.875f)
                    curveTo(16.5f, 4.254f, 15.996f, 3.75f, 15.375f, 3.75f)
                    horizontalLineTo(4.125f)
                    curveTo(3.504f, 3.75f, 3f, 4.254f, 3f, 4.875f)
                    verticalLineTo(18f)
                    curveTo(3f, 19.243f, 4.007f, 20.25f, 5.25f, 20.25f)
                    horizontalLineTo(18.75f)
                }.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
            )
        }.build()

        cachedNewsIcon = icon
        return icon
    }
}
