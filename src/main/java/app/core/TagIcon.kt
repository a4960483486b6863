/*
 * Provides a lazily built 24 dp tag icon, cached in a file-level field after the first read of
 * Tag. It is drawn with two stroked paths that share one style: the tag outline and a tiny
 * punched-hole dot.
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
 * Null until the getter first builds the icon; every later read returns this instance.
 */
private var _tagIcon: ImageVector? = null


val IconScope.Tag: ImageVector
    get() {
        val current = _tagIcon
        if (current != null) return current

        _tagIcon = ImageVector.Builder(
            name = "Tag24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The outline starts on the top edge and rounds the top-left corner with radius
                // 2.25. It then runs a diagonal edge to the far tip, curves around that tip and
                // returns along the opposite diagonal to (11.159, 3.659).
                moveTo(9.568f, 3f)
                horizontalLineTo(5.25f)
                curveTo(4.007f, 3f, 3f, 4.007f, 3f, 5.25f)
                verticalLineTo(9.568f)
                curveTo(3f, 10.165f, 3.237f, 10.737f, 3.659f, 11.159f)
                lineTo(13.24f, 20.74f)
                curveTo(13.939f, 21.439f, 15.02f, 21.612f, 15.847f, 21.07f)
                curveTo(17.927f, 19.708f, 19.708f, 17.927f, 21.07f, 15.847f)
                curveTo(21.612f, 15.02f, 21.439f, 13.939f, 20.74f, 13.24f)
                lineTo(11.159f, 3.659f)
                curveTo(10.737f, 3.237f, 10.165f, 3.0f, 9.568f, 3.0f)
                close()
            }
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // A square only 0.008 units wide; with a 2-unit stroke and round joins it renders
                // as a dot near the tag's corner.
                moveTo(6f, 6f)
                horizontalLineTo(6.008f)
                verticalLineTo(6.008f)
                horizontalLineTo(6f)
                verticalLineTo(6f)
                close()
            }
        }.build()

        return _tagIcon!!
    }
