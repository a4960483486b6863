/*
 * Builds a 24 dp down-left arrow icon on first read and caches it in a file-private variable, so
 * later reads of this IconScope property return the same ImageVector. The icon is one stroked path
 * with a fully transparent fill and rounded caps and joins.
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
 * Holds the built icon; it stays null until the getter first runs.
 */
private var _arrowDownLeftIcon: ImageVector? = null

val IconScope.arrowDownLeftIcon: ImageVector
    get() {
        if (_arrowDownLeftIcon != null) {
            return _arrowDownLeftIcon!!
        }
        _arrowDownLeftIcon = ImageVector.Builder(name = "ArrowDownLeft24", defaultWidth = 24.0.dp, defaultHeight
        = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Each moveTo restarts at (6.002, 18), so three strokes meet at that corner: the
                // bottom edge, the left edge, and the diagonal shaft to the upper right.
                moveTo(15.902f, 18.0f)
                horizontalLineTo(6.002f)
                moveTo(6.002f, 18.0f)
                verticalLineTo(8.101f)
                moveTo(6.002f, 18.0f)
                lineTo(18.73f, 5.272f)
            }
        }
        .build()
        return _arrowDownLeftIcon!!
    }
