/*
 * Lazily builds a 24 by 24 outlined gift-box vector and caches it in a file-private variable, so
 * only the first read of Icons24.gift runs the builder.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var giftVector: ImageVector? = null

val Icons24.gift: ImageVector
    get() {
        val cached = giftVector
        if (cached != null) return cached
        return ImageVector.Builder("Gift24", 24.dp, 24.dp, 24f, 24f).apply {
            // Only the stroke shows: transparent fill, width 2 in viewport units, with round caps
            // and joins.
            path(fill = SolidColor(Color.Transparent), stroke = SolidColor(Color(0xFFEFF5F7)), strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round) {
                // Draws the box body as three sides open at the top, from y 11.25 down to 21, with
                // lower corners of radius 1.5.
                moveTo(21f, 11.25f)
                verticalLineTo(19.5f)
                curveTo(21f, 20.328f, 20.328f, 21f, 19.5f, 21f)
                horizontalLineTo(5.25f)
                curveTo(4.422f, 21f, 3.75f, 20.328f, 3.75f, 19.5f)
                verticalLineTo(11.25f)
                // Each moveTo back to (12, 4.875) starts a separate bow loop or stem, so the two
                // loops of radius 2.625 stay unjoined.
                moveTo(12f, 4.875f)
                curveTo(12f, 3.425f, 10.825f, 2.25f, 9.375f, 2.25f)
                curveTo(7.925f, 2.25f, 6.75f, 3.425f, 6.75f, 4.875f)
                curveTo(6.75f, 6.325f, 7.925f, 7.5f, 9.375f, 7.5f)
                curveTo(10.109f, 7.5f, 12f, 7.5f, 12f, 7.5f)
                moveTo(12f, 4.875f)
                curveTo(12f, 5.59f, 12f, 7.5f, 12f, 7.5f)
                moveTo(12f, 4.875f)
                curveTo(12f, 3.425f, 13.175f, 2.25f, 14.625f, 2.25f)
                curveTo(16.075f, 2.25f, 17.25f, 3.425f, 17.25f, 4.875f)
                curveTo(17.25f, 6.325f, 16.075f, 7.5f, 14.625f, 7.5f)
                curveTo(13.891f, 7.5f, 12f, 7.5f, 12f, 7.5f)
                // The central ribbon runs from the bow's base at y 7.5 to the bottom edge at 21.
                moveTo(12f, 7.5f)
                verticalLineTo(21f)
                // The lid is a rounded rectangle from x 2.25 to 22.5 and y 7.5 to 11.25 with
                // corner radius 1.125; close() ends it at its start.
                moveTo(3.375f, 11.25f)
                horizontalLineTo(21.375f)
                curveTo(21.996f, 11.25f, 22.5f, 10.746f, 22.5f, 10.125f)
                verticalLineTo(8.625f)
                curveTo(22.5f, 8.004f, 21.996f, 7.5f, 21.375f, 7.5f)
                horizontalLineTo(3.375f)
                curveTo(2.754f, 7.5f, 2.25f, 8.004f, 2.25f, 8.625f)
                verticalLineTo(10.125f)
                curveTo(2.25f, 10.746f, 2.754f, 11.25f, 3.375f, 11.25f)
                close()
            }
        }.build().also { giftVector = it }
    }
