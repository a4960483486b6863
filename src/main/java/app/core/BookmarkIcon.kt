/*
 * Builds a 24 by 24 dp outline icon on first read of the IconScope extension property and caches
 * it in a private file-level field, so later reads return the same ImageVector. The single path is
 * drawn as strokes only: its fill color is fully transparent, and the outline uses a 2-unit light
 * stroke with round caps and joins.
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

val IconScope.Bookmark24: ImageVector
    get() {
        if (_Bookmark24 != null) {
            return _Bookmark24!!
        }
        _Bookmark24 = ImageVector.Builder(
            name = "Bookmark24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                moveTo(17.593f, 3.322f)
                curveTo(18.694f, 3.45f, 19.5f, 4.399f, 19.5f, 5.507f)
                verticalLineTo(21f)
                // The bottom edge runs from the right corner at y 21 up to the centre point (12,
                // 17.25) and back down to (4.5, 21), cutting a V notch.
                lineTo(12f, 17.25f)
                lineTo(4.5f, 21f)
                verticalLineTo(5.507f)
                curveTo(4.5f, 4.399f, 5.306f, 3.45f, 6.407f, 3.322f)
                // These two curves arch the top edge upward, peaking at (12, 3).
                curveTo(8.242f, 3.109f, 10.108f, 3f, 12f, 3f)
                curveTo(13.892f, 3f, 15.758f, 3.109f, 17.593f, 3.322f)
                close()
            }
        }.build()
        return _Bookmark24!!
    }

private var _Bookmark24: ImageVector? = null
