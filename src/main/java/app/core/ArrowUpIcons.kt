/*
 * Builds a 24 by 24 dp arrow-up icon once and caches it in a file-level variable, so every later
 * call returns the same ImageVector instance. The receiver only scopes the function and is never
 * read.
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

private var arrowUpIcon: ImageVector? = null

@Suppress("UnusedReceiverParameter")
fun IconScope.getArrowUp(): ImageVector {
    // Once the icon is cached, this returns it and skips the builder entirely.
    arrowUpIcon?.let { return it }

    val size = 24.0f
    arrowUpIcon = ImageVector.Builder(
        "ArrowUp24",
        defaultWidth = size.dp,
        defaultHeight = size.dp,
        viewportWidth = size,
        viewportHeight = size
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // The arrow is three separate strokes that start at the tip (12, 3): the left side
                // of the head, the right side of the head, and the shaft down to y 21.
                moveTo(5.0f, 10.0f)
                lineTo(12.0f, 3.0f)
                moveTo(12.0f, 3.0f)
                lineTo(19.0f, 10.0f)
                moveTo(12.0f, 3.0f)
                verticalLineTo(21.0f)
            }.nodes,
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        )
    }.build()

    return arrowUpIcon!!
}
