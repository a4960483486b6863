/*
 * Builds a 20dp vector icon on first read and keeps it in a file-level variable, so every later
 * read of collapseIcon returns that same ImageVector. The icon is two filled L shapes with rounded
 * ends, one in each corner of a diagonal, both with the same solid fill.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The receiver is not used, and the cache is top-level, so all IconScope instances share one icon.
 */
public val IconScope.collapseIcon: ImageVector
    get() {
        // Only the first read gets past this check and reaches the builder.
        if (_collapseIcon != null) {
            return _collapseIcon!!
        }
        // The viewport matches the dp size, so one path unit equals 1dp.
        _collapseIcon = Builder(name = "Collapse20", defaultWidth = 20.0.dp, defaultHeight =
                20.0.dp, viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // Lower-left L, about 1.8 units thick: its corner is near (8.5, 11.5), one arm runs
            // down to y 17.5 and the other runs left to x 2.5.
            path(fill = SolidColor(Color(0xFFEFF5F7)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(8.481f, 17.5f)
                curveTo(7.984f, 17.499f, 7.581f, 17.096f, 7.582f, 16.598f)
                lineTo(7.59f, 12.407f)
                lineTo(3.398f, 12.4f)
                curveTo(2.901f, 12.399f, 2.499f, 11.995f, 2.5f, 11.498f)
                curveTo(2.501f, 11.001f, 2.905f, 10.599f, 3.402f, 10.6f)
                lineTo(8.493f, 10.609f)
                curveTo(8.99f, 10.61f, 9.392f, 11.013f, 9.391f, 11.51f)
                lineTo(9.382f, 16.602f)
                curveTo(9.381f, 17.099f, 8.978f, 17.501f, 8.481f, 17.5f)
                close()
            }
            // Upper-right L, the first one turned half a turn about the centre: its corner is near
            // (11.5, 8.5), with arms up to y 2.5 and right to x 17.5.
            path(fill = SolidColor(Color(0xFFEFF5F7)), stroke = null, strokeLineWidth = 0.0f,
                    strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                    pathFillType = EvenOdd) {
                moveTo(11.509f, 2.5f)
                curveTo(12.006f, 2.5f, 12.409f, 2.903f, 12.409f, 3.4f)
                lineTo(12.409f, 7.591f)
                lineTo(16.6f, 7.591f)
                curveTo(17.097f, 7.591f, 17.5f, 7.994f, 17.5f, 8.491f)
                curveTo(17.5f, 8.988f, 17.097f, 9.391f, 16.6f, 9.391f)
                lineTo(11.509f, 9.391f)
                curveTo(11.012f, 9.391f, 10.609f, 8.988f, 10.609f, 8.491f)
                lineTo(10.609f, 3.4f)
                curveTo(10.609f, 2.903f, 11.012f, 2.5f, 11.509f, 2.5f)
                close()
            }
        }.build()
        return _collapseIcon!!
    }

/**
 * Null until the first read of collapseIcon assigns it.
 */
private var _collapseIcon: ImageVector? = null
