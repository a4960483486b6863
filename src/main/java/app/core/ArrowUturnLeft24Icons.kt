/*
 * Builds a 24 by 24 dp vector icon on first access and keeps it in a file-private cache, so later
 * accesses return the same ImageVector. The drawing is a single stroked path with no visible fill.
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
 * Stays null until the getter below first runs.
 */
private var `24ArrowUturnLeftIcon`: ImageVector? = null

val IconScope.`ArrowUturnLeft24Icon`: ImageVector
    get() {
        if (`24ArrowUturnLeftIcon` != null) {
            return `24ArrowUturnLeftIcon`!!
        }
        `24ArrowUturnLeftIcon` = ImageVector.Builder(
            name = "ArrowUturnLeft24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            var path: PathBuilder
            path = PathBuilder()
            path.moveTo(9.0f, 15.0f)
            path.lineTo(3.0f, 9.0f)
            // Restarting at the tip (3,9) makes each arrowhead arm its own subpath, and the round
            // caps and joins make them meet cleanly.
            path.moveTo(3.0f, 9.0f)
            path.lineTo(9.0f, 3.0f)
            path.moveTo(3.0f, 9.0f)
            path.horizontalLineTo(15.0f)
            // These two cubics form a half circle of radius 6 around (15,15): 18.314 is 15 + 6 ×
            // 0.552, the usual control offset for a quarter arc.
            path.curveTo(18.314f, 9.0f, 21.0f, 11.686f, 21.0f, 15.0f)
            path.curveTo(21.0f, 18.314f, 18.314f, 21.0f, 15.0f, 21.0f)
            path.horizontalLineTo(12.0f)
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
        return `24ArrowUturnLeftIcon`!!
    }
