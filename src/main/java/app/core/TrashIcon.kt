/*
 * Builds a 24dp stroked trash-can vector icon, cached in a file-private variable so later reads
 * reuse the first built instance.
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

val IconScope.trashIcon: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }
        cachedIcon = ImageVector.Builder(
            name = "Trash24",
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
                // Can body: the sides taper from x 19 and 5 at y 7 down to rounded bottom corners
                // at y 21.
                moveTo(19.0f, 7.0f)
                lineTo(18.133f, 19.142f)
                curveTo(18.058f, 20.189f, 17.187f, 21.0f, 16.138f, 21.0f)
                horizontalLineTo(7.862f)
                curveTo(6.813f, 21.0f, 5.942f, 20.189f, 5.867f, 19.142f)
                lineTo(5.0f, 7.0f)
                // Two vertical ribs at x 10 and 14, running from y 11 to 17.
                moveTo(10.0f, 11.0f)
                verticalLineTo(17.0f)
                moveTo(14.0f, 11.0f)
                verticalLineTo(17.0f)
                // The handle rises from (15, 7) to y 3 with rounded corners and comes back down to
                // (9, 7).
                moveTo(15.0f, 7.0f)
                verticalLineTo(4.0f)
                curveTo(15.0f, 3.448f, 14.552f, 3.0f, 14.0f, 3.0f)
                horizontalLineTo(10.0f)
                curveTo(9.448f, 3.0f, 9.0f, 3.448f, 9.0f, 4.0f)
                verticalLineTo(7.0f)
                // Lid line at y 7 from x 4 to 20.
                moveTo(4.0f, 7.0f)
                horizontalLineTo(20.0f)
            }
        }.build()
        return cachedIcon!!
    }
