/*
 * Builds a 24 by 24 dp bookmark icon crossed by a diagonal slash and caches it in a file-level
 * variable, so every later call returns the same instance. Only the stroke shows, because the fill
 * color has zero alpha.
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

private var bookmarkSlashIcon: ImageVector? = null

@Suppress("UnusedReceiverParameter")
fun IconScope.getBookmarkSlash(): ImageVector {
    bookmarkSlashIcon?.let { return it }

    val size = 24.0f
    bookmarkSlashIcon = ImageVector.Builder(
        "BookmarkSlash24",
        defaultWidth = size.dp,
        defaultHeight = size.dp,
        viewportWidth = size,
        viewportHeight = size
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // The slash runs from (3, 3) to (21, 21) and is drawn in three pieces: these two
                // end stubs, plus the middle segment at the end of the path.
                moveTo(3.0f, 3.0f)
                lineTo(4.664f, 4.664f)
                moveTo(21.0f, 21.0f)
                lineTo(19.5f, 19.5f)
                // This is the lower-left outline: it goes into the notch at (12, 17.25), out to
                // the foot at (4.5, 21), then up the left side to y 8.742.
                moveTo(14.015f, 18.258f)
                lineTo(12.0f, 17.25f)
                lineTo(4.5f, 21.0f)
                verticalLineTo(8.742f)
                // The top outline starts on the slash at (4.664, 4.664) and curves across to the
                // right. It then runs down the right side to (19.5, 19.5), which also lies on the
                // slash.
                moveTo(4.664f, 4.664f)
                curveTo(4.953f, 3.95f, 5.601f, 3.416f, 6.407f, 3.322f)
                curveTo(8.242f, 3.109f, 10.108f, 3.0f, 12.0f, 3.0f)
                curveTo(13.892f, 3.0f, 15.758f, 3.109f, 17.593f, 3.322f)
                curveTo(18.694f, 3.45f, 19.5f, 4.399f, 19.5f, 5.507f)
                verticalLineTo(19.5f)
                moveTo(4.664f, 4.664f)
                lineTo(19.5f, 19.5f)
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

    return bookmarkSlashIcon!!
}
