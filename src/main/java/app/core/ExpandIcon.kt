/*
 * Draws a 20 by 20 icon of two corner brackets and caches it. The first read builds the
 * ImageVector and stores it in a file-level variable, and later reads return the stored instance.
 * Each bracket is a closed outline filled with one solid color using the even-odd rule and no
 * stroke, so its thickness comes from the outline itself.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Because this cache is file-level, every IconScope20 receiver shares it.
 */
private var cachedExpand: ImageVector? = null

val IconScope20.expand: ImageVector
    get() {
        val current = cachedExpand
        if (current != null) return current

        // Size and viewport are both 20, so one path unit is one dp.
        val image = ImageVector.Builder("Expand20", 20.dp, 20.dp, 20f, 20f).apply {
            group {
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    fillAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Lower-left bracket: a bar about 2 units wide runs down x 3 to 5 from y 8 to
                    // 17, then turns right along y 15 to 17 out to x 12, with rounded ends.
                    moveTo(4f, 8f)
                    curveTo(4.663f, 8f, 5f, 8.337f, 5f, 9f)
                    lineTo(5f, 15f)
                    lineTo(10.988f, 15f)
                    curveTo(11.651f, 15f, 12f, 15.337f, 12f, 16f)
                    curveTo(12f, 16.663f, 11.651f, 17f, 10.988f, 17f)
                    lineTo(4.2f, 17f)
                    curveTo(3.537f, 17f, 3f, 16.463f, 3f, 15.8f)
                    lineTo(3f, 9f)
                    curveTo(3f, 8.337f, 3.337f, 8f, 4f, 8f)
                    close()
                }
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    fillAlpha = 1f,
                    strokeLineWidth = 0f,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.EvenOdd
                ) {
                    // Upper-right bracket mirrors the first: it goes down x 15 to 17 from y 3 to
                    // 12, and left along y 3 to 5 to x 8.
                    moveTo(16f, 12f)
                    curveTo(15.337f, 12f, 15f, 11.651f, 15f, 10.988f)
                    lineTo(15f, 5f)
                    horizontalLineTo(9.012f)
                    curveTo(8.349f, 5f, 8f, 4.663f, 8f, 4f)
                    curveTo(8f, 3.337f, 8.349f, 3f, 9.012f, 3f)
                    lineTo(15.8f, 3f)
                    curveTo(16.463f, 3f, 17f, 3.537f, 17f, 4.2f)
                    lineTo(17f, 10.988f)
                    curveTo(17f, 11.651f, 16.663f, 12f, 16f, 12f)
                    close()
                }
            }
        }.build()
        cachedExpand = image
        return image
    }
