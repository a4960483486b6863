/*
 * Builds a 24dp bolt-shaped vector icon on first access and keeps it in a file-level variable, so
 * later reads of this IconScope property return the same ImageVector instead of building a new
 * one. The shape is one closed outline drawn with a light, round-capped 2-unit stroke over a
 * transparent fill.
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

private var boltIcon: ImageVector? = null

val IconScope.getBolt: ImageVector
    get() {
        // Any value after the first build is returned straight from the cache; the builder below
        // runs only while the cache is still null.
        boltIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "Bolt24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color.Transparent),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathFillType = PathFillType.NonZero
            ) {
                // Viewport units match the 24dp size one to one; the outline runs from the left
                // middle up to the top tip, back to the centre, across to the right, down to the
                // bottom tip and back.
                moveTo(3.75f, 13.5f)
                lineTo(14.25f, 2.25f)
                lineTo(12.0f, 10.5f)
                horizontalLineTo(20.25f)
                lineTo(9.75f, 21.75f)
                lineTo(12.0f, 13.5f)
                horizontalLineTo(3.75f)
                close()
            }
        }.build()

        // Stored before returning, so the next read takes the early return above.
        boltIcon = icon
        return icon
    }
