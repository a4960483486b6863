/*
 * Builds a 20dp save icon the first time it is requested and caches it in a file-level variable,
 * the same way as the check icon. The picture is two filled paths in one colour with no stroke.
 * The first path is a rounded box spanning x 2–18 and y 6–17 with a downward arrowhead cut into
 * it. The second path is a short shaft above the box that closes the gap left in the box's top
 * edge.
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
 * Null until getSaveIcon first runs, then reused by every later call.
 */
private var saveIcon: ImageVector? = null

fun IconScope20.getSaveIcon(): ImageVector {
    val cached = saveIcon
    if (cached != null) return cached
    return ImageVector.Builder(
        name = "Save20",
        defaultWidth = 20.0.dp,
        defaultHeight = 20.0.dp,
        viewportWidth = 20.0f,
        viewportHeight = 20.0f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // Starts on the arrowhead's left arm. Each pair of curves with offsets near 0.39
                // rounds an arm end with a radius of about 1, for example around the centre (7,
                // 11).
                moveTo(7.707f, 10.293f)
                curveTo(7.317f, 9.902f, 6.683f, 9.902f, 6.293f, 10.293f)
                curveTo(5.902f, 10.683f, 5.902f, 11.317f, 6.293f, 11.707f)
                // Runs down to the arrow tip near (10, 15), then back up the right arm to (13.707,
                // 11.707).
                lineTo(9.293f, 14.707f)
                curveTo(9.683f, 15.098f, 10.317f, 15.098f, 10.707f, 14.707f)
                lineTo(13.707f, 11.707f)
                curveTo(14.098f, 11.317f, 14.098f, 10.683f, 13.707f, 10.293f)
                curveTo(13.317f, 9.902f, 12.683f, 9.902f, 12.293f, 10.293f)
                // Goes up the right side of the shaft at x = 11 to y = 6, where the box's top edge
                // starts.
                lineTo(11.0f, 11.586f)
                lineTo(11.0f, 6.0f)
                horizontalLineTo(16.0f)
                // Each box corner is a curve with radius 2, for example from (16, 6) round to (18,
                // 8).
                curveTo(17.105f, 6.0f, 18.0f, 6.895f, 18.0f, 8.0f)
                verticalLineTo(15.0f)
                curveTo(18.0f, 16.105f, 17.105f, 17.0f, 16.0f, 17.0f)
                horizontalLineTo(4.0f)
                curveTo(2.895f, 17.0f, 2.0f, 16.105f, 2.0f, 15.0f)
                verticalLineTo(8.0f)
                curveTo(2.0f, 6.895f, 2.895f, 6.0f, 4.0f, 6.0f)
                // The top edge stops at x = 9, leaving a 2-unit gap between x 9 and 11 where the
                // shaft enters. The path then comes back down the shaft's left side to its start
                // point.
                horizontalLineTo(9.0f)
                lineTo(9.0f, 11.586f)
                lineTo(7.707f, 10.293f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFFEFF5F7)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )
        // Fills the shaft from y = 3 to y = 6 in the gap at x 9–11, with a rounded top cap of
        // radius 1 centred on (10, 4).
        addPath(
            pathData = PathBuilder().apply {
                moveTo(9.0f, 4.0f)
                curveTo(9.0f, 3.448f, 9.448f, 3.0f, 10.0f, 3.0f)
                curveTo(10.552f, 3.0f, 11.0f, 3.448f, 11.0f, 4.0f)
                lineTo(11.0f, 6.0f)
                horizontalLineTo(9.0f)
                lineTo(9.0f, 4.0f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0xFFEFF5F7)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f
        )
    }.build().also { saveIcon = it }
}
