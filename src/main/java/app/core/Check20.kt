/*
 * Builds a 20 by 20 dp check-mark outline as a single filled path the first time it is read, then
 * caches it in a file-private variable and returns that ImageVector on later reads.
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
 * Stays null until the getter is first read.
 */
private var check20Icon: ImageVector? = null

val Icons20.getCheck20: ImageVector
    get() {
        val existing = check20Icon
        if (existing != null) {
            return existing
        }
        val builder = ImageVector.Builder(
            name = "Check20",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        )
        val color = SolidColor(Color(4293916151L))
        val pathBuilder = PathBuilder().apply {
            moveTo(16.707f, 5.293f)
            curveTo(17.098f, 5.683f, 17.098f, 6.317f, 16.707f, 6.707f)
            lineTo(8.707f, 14.707f)
            curveTo(8.317f, 15.098f, 7.683f, 15.098f, 7.293f, 14.707f)
            lineTo(3.293f, 10.707f)
            curveTo(2.902f, 10.317f, 2.902f, 9.683f, 3.293f, 9.293f)
            curveTo(3.683f, 8.902f, 4.317f, 8.902f, 4.707f, 9.293f)
            lineTo(8.0f, 12.586f)
            lineTo(15.293f, 5.293f)
            curveTo(15.683f, 4.902f, 16.317f, 4.902f, 16.707f, 5.293f)
            close()
        }.nodes
        // The single contour never crosses itself, so EvenOdd fills it exactly as NonZero would.
        val pathFillType = PathFillType.EvenOdd
        builder.addPath(
            pathData = pathBuilder,
            pathFillType = pathFillType,
            name = "",
            fill = color,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f
        )
        return builder.build().also {
            check20Icon = it
        }
    }
