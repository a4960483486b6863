/*
 * Builds a 20×20 dp user icon as a vector of two filled shapes, a head and shoulders, in one light
 * color. The result is kept in a file-level variable, so later calls return the same ImageVector
 * without rebuilding it.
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
 * Null until the first getUserIcon call; shared across every IconScope receiver, since the
 * receiver is not used when building.
 */
private var cachedIcon: ImageVector? = null

fun IconScope.getUserIcon(): ImageVector {
    return cachedIcon ?: ImageVector.Builder(
        name = "User20",
        defaultWidth = 20.dp,
        defaultHeight = 20.dp,
        viewportWidth = 20f,
        viewportHeight = 20f,
    ).apply {
        path(
            fill = SolidColor(Color(0xFFEFF5F7)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Four cubic curves approximate a circle of radius 3 centred at (10, 6), with control
            // offsets of 1.657 ≈ 3 × 0.552.
            moveTo(10f, 9f)
            curveTo(11.657f, 9f, 13f, 7.657f, 13f, 6f)
            curveTo(13f, 4.343f, 11.657f, 3f, 10f, 3f)
            curveTo(8.343f, 3f, 7f, 4.343f, 7f, 6f)
            curveTo(7f, 7.657f, 8.343f, 9f, 10f, 9f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFFEFF5F7)),
            fillAlpha = 1f,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Two curves trace a half-circle of radius 7 about (10, 18) from (3, 18) over (10, 11)
            // to (17, 18), and the horizontal line closes it along y = 18.
            moveTo(3f, 18f)
            curveTo(3f, 14.134f, 6.134f, 11f, 10f, 11f)
            curveTo(13.866f, 11f, 17f, 14.134f, 17f, 18f)
            horizontalLineTo(3f)
            close()
        }
    }.build().also {
        // Stored here so only the first call runs the builder.
        cachedIcon = it
    }
}
