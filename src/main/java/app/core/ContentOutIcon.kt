/*
 * Lazily builds a 24x24 stroked vector icon and keeps it in a file-private variable, so the
 * ImageVector is built once and later reads return the same instance. The path draws four corner
 * marks: at each corner there is a horizontal and a vertical 4.5-unit tick, plus a diagonal
 * running toward the middle that ends at 9 or 15 on each axis.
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

val AppIcons.ContentOutIcon: ImageVector
    get() {
        val cached = cachedImage
        if (cached != null) {
            return cached
        }

        // The viewport matches the 24dp size, so one path unit maps to one dp.
        val icon = ImageVector.Builder("ContentOut24", 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
            // Every segment restarts with moveTo at its corner, so the strokes stay separate open
            // lines, each with rounded caps.
            path(
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(4293916151)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                pathBuilder = {
                    moveTo(3.75f, 3.75f)
                    verticalLineTo(8.25f)
                    moveTo(3.75f, 3.75f)
                    horizontalLineTo(8.25f)
                    moveTo(3.75f, 3.75f)
                    lineTo(9.0f, 9.0f)
                    moveTo(3.75f, 20.25f)
                    verticalLineTo(15.75f)
                    moveTo(3.75f, 20.25f)
                    horizontalLineTo(8.25f)
                    moveTo(3.75f, 20.25f)
                    lineTo(9.0f, 15.0f)
                    moveTo(20.25f, 3.75f)
                    lineTo(15.75f, 3.75f)
                    moveTo(20.25f, 3.75f)
                    verticalLineTo(8.25f)
                    moveTo(20.25f, 3.75f)
                    lineTo(15.0f, 9.0f)
                    moveTo(20.25f, 20.25f)
                    horizontalLineTo(15.75f)
                    moveTo(20.25f, 20.25f)
                    verticalLineTo(15.75f)
                    moveTo(20.25f, 20.25f)
                    lineTo(15.0f, 15.0f)
                }
            )
        }.build()

        // This is stored only after a complete build, so before the first read the cache stays
        // null.
        cachedImage = icon

        return icon
    }

private var cachedImage: ImageVector? = null
