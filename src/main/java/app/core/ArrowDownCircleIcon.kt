/*
 * Builds a 24dp stroked vector icon of a downward arrow in a circle; the file-private cache means
 * the builder runs on the first read and later reads return that same instance.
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
 * File-private, so it is separate from same-named caches in other icon files.
 */
private var cachedIcon: ImageVector? = null

val IconScope.arrowDownCircle: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "ArrowDownCircle24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Fill is transparent; the drawing comes from the round 2-unit stroke.
            path(
                fill = SolidColor(Color(0)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Three strokes share the tip at (12, 15.75): two head lines from x 9 and 15, and
                // the shaft up to y 8.25.
                moveTo(9.0f, 12.75f)
                lineTo(12.0f, 15.75f)
                moveTo(12.0f, 15.75f)
                lineTo(15.0f, 12.75f)
                moveTo(12.0f, 15.75f)
                lineTo(12.0f, 8.25f)
                // Four quarter-curves trace a radius-9 circle around (12, 12), spanning 3 to 21.
                moveTo(21.0f, 12.0f)
                curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                close()
            }
        }.build()
        return cachedIcon!!
    }
