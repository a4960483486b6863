/*
 * Builds a 20 by 20 dp stroked arrow vector once, on first access, and keeps it in a file-level
 * cache that later reads return directly. The shape is drawn only by its round-capped 2-unit
 * stroke. The fill uses Color(0), which is fully transparent, so nothing is filled.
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
 * The cache ignores the receiver, so the vector built on first access is shared by every
 * IconScope20.
 */
private var arrowUpRightCache: ImageVector? = null

val IconScope20.ArrowUpRight: ImageVector
    get() {
        // Copying the cache into a local lets the null check smart-cast it, which a mutable
        // top-level var cannot be.
        val cached = arrowUpRightCache
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "ArrowUpRight20",
            defaultWidth = 20f.dp,
            defaultHeight = 20f.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        )
        // path() adds the stroked path to the builder, and build() turns it into the immutable
        // vector that is stored before returning.
        arrowUpRightCache = builder.path(
            fill = SolidColor(value = Color(0)),
            fillAlpha = 1.000000f,
            stroke = SolidColor(value = Color(0xFFEFF5F7)),
            strokeAlpha = 1.000000f,
            strokeLineWidth = 2.000000f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.000000f,
            pathFillType = PathFillType.NonZero
        ) {
            // Three open strokes meet at (13.995, 6): a 7.071-unit horizontal bar ending there, a
            // 7.071-unit vertical bar going down from it, and a diagonal from it to (5.51, 14.485)
            // that is 8.485 units on each axis.
            moveTo(x = 6.924000f, y = 6.000000f)
            horizontalLineTo(x = 13.995000f)
            moveTo(x = 13.995000f, y = 6.000000f)
            verticalLineTo(y = 13.071000f)
            moveTo(x = 13.995000f, y = 6.000000f)
            lineTo(x = 5.510000f, y = 14.485000f)
        }.build()
        // The !! holds because the field was assigned just above on this path.
        return arrowUpRightCache!!
    }
