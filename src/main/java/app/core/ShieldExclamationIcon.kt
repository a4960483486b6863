/*
 * Builds the ShieldExclamation outline icon once as a 24 by 24 ImageVector and caches it in a
 * private file-level variable. Later reads of the IconScope property return that cached instance.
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

val IconScope.ShieldExclamation: ImageVector
    get() {
        if (_ShieldExclamation != null) {
            return _ShieldExclamation!!
        }
        _ShieldExclamation = ImageVector.Builder(name = "ShieldExclamation24-1", 24.dp, 24.dp, 24f, 24f).apply {
            path(
                fill = SolidColor(Color(0x0)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // A short vertical stroke on the x 12 centre line, from y 9 to 12.75, drawn as its
                // own open subpath.
                moveTo(12f, 9f)
                verticalLineTo(12.75f)
                // Eight cubic curves run down the left side to 12, 21.372 and back up the right
                // side, mirrored about x 12 (3.598 on the left matches 20.402 on the right), and
                // close() joins the end to the start.
                moveTo(12f, 2.714f)
                curveTo(9.849f, 4.751f, 6.946f, 6f, 3.75f, 6f)
                curveTo(3.699f, 6f, 3.649f, 6f, 3.598f, 5.999f)
                curveTo(3.21f, 7.179f, 3f, 8.44f, 3f, 9.75f)
                curveTo(3f, 15.342f, 6.824f, 20.04f, 12f, 21.372f)
                curveTo(17.176f, 20.04f, 21f, 15.342f, 21f, 9.75f)
                curveTo(21f, 8.44f, 20.79f, 7.179f, 20.402f, 5.999f)
                curveTo(20.351f, 6f, 20.301f, 6f, 20.25f, 6f)
                curveTo(17.054f, 6f, 14.151f, 4.751f, 12f, 2.714f)
                close()
                // A closed square 0.007 units wide below the vertical stroke; with the round
                // stroke caps and joins it renders as a dot.
                moveTo(12f, 15.75f)
                horizontalLineTo(12.007f)
                verticalLineTo(15.757f)
                horizontalLineTo(12.0f)
                verticalLineTo(15.75f)
                close()
            }
        }.build()
        return _ShieldExclamation!!
    }

private var _ShieldExclamation: ImageVector? = null
