/*
 * Builds a 24 dp dollar-in-a-circle icon on first read and caches it in a file-private variable,
 * so every later read of this IconScope property returns the same ImageVector. The drawing is a
 * single stroked path with a fully transparent fill and three separate parts. A vertical bar runs
 * through the centre, an S-shaped curve crosses it, and a closed circle surrounds both.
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
private var _currencyDollarIcon: ImageVector? = null

val IconScope.currencyDollarIcon: ImageVector
    get() {
        if (_currencyDollarIcon != null) {
            return _currencyDollarIcon!!
        }
        _currencyDollarIcon = ImageVector.Builder(name = "CurrencyDollar24", defaultWidth = 24.0.dp, defaultHeight
        = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Vertical bar of the dollar sign, from y = 6 down to y = 18 on the centre line x
                // = 12.
                moveTo(12.0f, 6.0f)
                verticalLineTo(18.0f)
                // The S curve starts at the lower left (9, 15.182), passes the centre (12, 12) and
                // ends at the upper right (14.417, 8.489).
                moveTo(9.0f, 15.182f)
                lineTo(9.879f, 15.841f)
                curveTo(11.05f, 16.72f, 12.95f, 16.72f, 14.121f, 15.841f)
                curveTo(15.293f, 14.962f, 15.293f, 13.538f, 14.121f, 12.659f)
                curveTo(13.535f, 12.22f, 12.768f, 12.0f, 12.0f, 12.0f)
                curveTo(11.275f, 12.0f, 10.55f, 11.78f, 9.997f, 11.341f)
                curveTo(8.891f, 10.462f, 8.891f, 9.038f, 9.997f, 8.159f)
                curveTo(11.103f, 7.28f, 12.896f, 7.28f, 14.003f, 8.159f)
                lineTo(14.417f, 8.489f)
                // Four cubic curves through (12, 21), (3, 12), (12, 3) and back to (21, 12)
                // approximate a circle of radius 9 centred at (12, 12).
                moveTo(21.0f, 12.0f)
                curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                close()
            }
        }
        .build()
        return _currencyDollarIcon!!
    }
