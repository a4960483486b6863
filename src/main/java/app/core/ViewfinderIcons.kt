/*
 * Defines a 24 by 24 viewfinder icon as a Compose ImageVector that is built on first access and
 * then reused from a file-level cache. The single path is stroked in a light color with round caps
 * and joins and has a transparent fill. It draws four rounded corner brackets and a circle of
 * radius 3 at the center.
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
 * Null until the getter first runs, then holds the built icon.
 */
private var viewfinderCircleCache: ImageVector? = null

public val IconScope.viewfinderCircle: ImageVector get() {
    // Return the cached vector if present, so later accesses skip rebuilding.
    viewfinderCircleCache?.let { return it }
    val builder = ImageVector.Builder("ViewfinderCircle24", 24.dp, 24.dp, 24f, 24f)
    builder.path(
        name = "",
        fill = SolidColor(Color(0x00000000)),
        fillAlpha = 1f,
        stroke = SolidColor(Color(0xFFEFF5F7)),
        strokeAlpha = 1f,
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ) {
        // Top-left bracket: from (7.5, 3.75) left to x 6, a rounded corner down to (3.75, 6), then
        // down to y 7.5. The other three brackets mirror it.
        moveTo(7.5f, 3.75f)
        horizontalLineTo(6f)
        curveTo(4.757f, 3.75f, 3.75f, 4.757f, 3.75f, 6f)
        verticalLineTo(7.5f)
        moveTo(16.5f, 3.75f)
        horizontalLineTo(18f)
        curveTo(19.243f, 3.75f, 20.25f, 4.757f, 20.25f, 6f)
        verticalLineTo(7.5f)
        moveTo(20.25f, 16.5f)
        verticalLineTo(18f)
        curveTo(20.25f, 19.243f, 19.243f, 20.25f, 18f, 20.25f)
        horizontalLineTo(16.5f)
        moveTo(7.5f, 20.25f)
        horizontalLineTo(6f)
        curveTo(4.757f, 20.25f, 3.75f, 19.243f, 3.75f, 18f)
        verticalLineTo(16.5f)
        // Circle around (12, 12) with radius 3, drawn as four quarter curves starting at (15, 12).
        moveTo(15f, 12f)
        curveTo(15f, 13.657f, 13.657f, 15f, 12f, 15f)
        curveTo(10.343f, 15f, 9f, 13.657f, 9f, 12f)
        curveTo(9f, 10.343f, 10.343f, 9f, 12f, 9f)
        curveTo(13.657f, 9f, 15f, 10.343f, 15f, 12f)
        close()
    }
    val icon = builder.build()
    // Stored so every later access returns this same instance.
    viewfinderCircleCache = icon
    return icon
}
