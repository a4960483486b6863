/*
 * Builds a 24 by 24 dp stroked vector icon on first access and caches it in a file-private
 * variable, so every later access returns that same instance. One path draws the whole shape. It
 * is a rounded outline whose top-right side bends inward, a curved fold edge near that corner, and
 * three vertical bars of rising height. The fill is transparent, and the round stroke caps and
 * joins soften the bar ends.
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

/**
 * Stays null until the getter below first builds the icon.
 */
private var `24DocumentChartBarIcon`: ImageVector? = null

val IconScope.`DocumentChartBar24Icon`: ImageVector
    get() {
        if (`24DocumentChartBarIcon` != null) {
            return `24DocumentChartBarIcon`!!
        }
        `24DocumentChartBarIcon` = ImageVector.Builder(
            name = "DocumentChartBar24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            var path: PathBuilder
            path = PathBuilder()
            // This first subpath is the curved fold edge. Each arc uses control points 0.552 times
            // its radius from the ends: for radius 3.375, 19.5 − 1.864 ≈ 17.989.
            path.moveTo(19.5f, 14.25f)
            path.verticalLineTo(11.625f)
            path.curveTo(19.5f, 9.761f, 17.989f, 8.25f, 16.125f, 8.25f)
            path.horizontalLineTo(14.625f)
            path.curveTo(14.004f, 8.25f, 13.5f, 7.746f, 13.5f, 7.125f)
            path.verticalLineTo(5.625f)
            path.curveTo(13.5f, 3.761f, 11.989f, 2.25f, 10.125f, 2.25f)
            path.horizontalLineTo(8.25f)
            // The bars run from y 16.5, 14.25 and 12.0 down to 17.25, so their lengths are 0.75, 3
            // and 5.25.
            path.moveTo(9.0f, 16.5f)
            path.verticalLineTo(17.25f)
            path.moveTo(12.0f, 14.25f)
            path.verticalLineTo(17.25f)
            path.moveTo(15.0f, 12.0f)
            path.verticalLineTo(17.25f)
            path.moveTo(10.5f, 2.25f)
            path.horizontalLineTo(5.625f)
            // The 1.125 corner radius gives a control offset of 1.125 × 0.552 ≈ 0.621, which is
            // why 5.004 appears.
            path.curveTo(5.004f, 2.25f, 4.5f, 2.754f, 4.5f, 3.375f)
            path.verticalLineTo(20.625f)
            path.curveTo(4.5f, 21.246f, 5.004f, 21.75f, 5.625f, 21.75f)
            path.horizontalLineTo(18.375f)
            path.curveTo(18.996f, 21.75f, 19.5f, 21.246f, 19.5f, 20.625f)
            path.verticalLineTo(11.25f)
            // A radius-9 arc back to the start: 11.25 − 9 × 0.552 ≈ 6.279.
            path.curveTo(19.5f, 6.279f, 15.471f, 2.25f, 10.5f, 2.25f)
            path.close()
            addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f
            )
        }.build()
        return `24DocumentChartBarIcon`!!
    }
