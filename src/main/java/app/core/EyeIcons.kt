/*
 * Lazily builds a 24 by 24 dp eye outline as an ImageVector and caches it in a file-level
 * variable, so later reads return the same instance. The cache is not tied to the IconScope
 * receiver, so every receiver shares it.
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

public val IconScope.`get点击显示`: ImageVector
    get() {
        if (`_点击显示` != null) {
            return `_点击显示`!!
        }
        `_点击显示` = Builder(name = "Eye24", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Both paths use a zero-alpha fill, so only the 2-wide rounded stroke is drawn.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                    StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // Four cubic curves through (15,12), (12,15), (9,12) and (12,9) form the pupil, a
                // circle of radius 3 around the viewport centre (12,12).
                moveTo(15.0f, 12.0f)
                curveTo(15.0f, 13.657f, 13.657f, 15.0f, 12.0f, 15.0f)
                curveTo(10.343f, 15.0f, 9.0f, 13.657f, 9.0f, 12.0f)
                curveTo(9.0f, 10.343f, 10.343f, 9.0f, 12.0f, 9.0f)
                curveTo(13.657f, 9.0f, 15.0f, 10.343f, 15.0f, 12.0f)
                close()
            }
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                    StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The outer lid shape is an almond that spans x 2.458 to 21.543 at y 12 and
                // reaches y 5 at the top and y 19 at the bottom, centred on x 12.
                moveTo(2.458f, 12.0f)
                curveTo(3.733f, 7.943f, 7.523f, 5.0f, 12.0f, 5.0f)
                curveTo(16.478f, 5.0f, 20.268f, 7.943f, 21.543f, 12.0f)
                curveTo(20.268f, 16.057f, 16.478f, 19.0f, 12.0f, 19.0f)
                curveTo(7.523f, 19.0f, 3.733f, 16.057f, 2.458f, 12.0f)
                close()
            }
        }
        .build()
        return `_点击显示`!!
    }

private var `_点击显示`: ImageVector? = null
