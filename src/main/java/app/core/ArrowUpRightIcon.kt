/*
 * Builds a 24×24 dp arrow pointing up and to the right, drawn as three stroked segments. The
 * IconScope getter creates the ImageVector on first access, keeps it in a file-private variable
 * and returns that same instance on every later read.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconScope.ArrowUpRightIcon: ImageVector
    get() {
        if (_arrowUpRightIcon != null) {
            return _arrowUpRightIcon!!
        }
        _arrowUpRightIcon = Builder(name = "ArrowUpRight24", defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The fill colour has zero alpha, so only the 2-unit stroke with round caps and joins
            // is visible.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(8.098f, 6.0f)
                horizontalLineTo(17.998f)
                // Each moveTo starts a separate segment from the corner at (17.998, 6): first the
                // top edge, then the right edge, then the diagonal shaft down to (5.27, 18.728).
                moveTo(17.998f, 6.0f)
                verticalLineTo(15.899f)
                moveTo(17.998f, 6.0f)
                lineTo(5.27f, 18.728f)
            }
        }
        .build()
        return _arrowUpRightIcon!!
    }

/**
 * Cache for the getter, null until the first access builds the vector.
 */
private var _arrowUpRightIcon: ImageVector? = null
