/*
 * Builds the 24dp logout icon on first read and keeps it in a file-private cache, so later reads
 * return the same ImageVector. The single stroked path draws an arrow shaft from (7,12) to (21,12)
 * with head strokes from (17,16) and (17,8). It also draws a rounded frame that is open between
 * y=8 and y=16, which is where the arrow leaves it.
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

val IconScope.logout: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "Logout24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).addPath(
            pathData = PathBuilder().apply {
                moveTo(17.0f, 16.0f)
                lineTo(21.0f, 12.0f)
                // Each moveTo starts a new subpath, so the two head strokes and the shaft are
                // separate lines that meet at the tip (21,12).
                moveTo(21.0f, 12.0f)
                lineTo(17.0f, 8.0f)
                moveTo(21.0f, 12.0f)
                lineTo(7.0f, 12.0f)
                moveTo(13.0f, 16.0f)
                verticalLineTo(17.0f)
                // Control points 1.657 from the corner approximate a quarter circle of radius 3;
                // for example, (13,17) bends round to (10,20).
                curveTo(13.0f, 18.657f, 11.657f, 20.0f, 10.0f, 20.0f)
                horizontalLineTo(6.0f)
                curveTo(4.343f, 20.0f, 3.0f, 18.657f, 3.0f, 17.0f)
                verticalLineTo(7.0f)
                curveTo(3.0f, 5.343f, 4.343f, 4.0f, 6.0f, 4.0f)
                horizontalLineTo(10.0f)
                curveTo(11.657f, 4.0f, 13.0f, 5.343f, 13.0f, 7.0f)
                verticalLineTo(8.0f)
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round
        ).build()

        return cachedIcon!!
    }

/**
 * This is private to the file, so icon files that use the same name each keep their own cache.
 */
private var cachedIcon: ImageVector? = null
