/*
 * Supplies a crescent-moon outline as an ImageVector extension on IconSet. The vector is built on
 * first access and cached in a file-level variable, so later reads return the same instance.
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
 * Stays null until MoonIcon is first read and is never cleared after that.
 */
private var cachedMoonIcon: ImageVector? = null

/**
 * Outlined moon icon.
 */
val IconSet.MoonIcon: ImageVector
    get() {
        if (cachedMoonIcon != null) {
            return cachedMoonIcon!!
        }
        cachedMoonIcon = ImageVector.Builder(
            name = "Moon24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).apply {
            // The shape shows through its stroke, a 2-unit line with round caps and joins on the
            // 24 by 24 viewport.
            path(
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(4293916151L)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Starts at the right-hand tip and follows the inner cut-out up to the top tip at
                // (8.998, 2.248). It then takes the outer arc through (3, 11.25) and (12.75, 21)
                // back to the start.
                moveTo(21.752f, 15.002f)
                curveTo(20.597f, 15.484f, 19.33f, 15.75f, 18.0f, 15.75f)
                curveTo(12.615f, 15.75f, 8.25f, 11.385f, 8.25f, 6.0f)
                curveTo(8.25f, 4.671f, 8.516f, 3.403f, 8.998f, 2.248f)
                curveTo(5.476f, 3.718f, 3.0f, 7.195f, 3.0f, 11.25f)
                curveTo(3.0f, 16.635f, 7.365f, 21.0f, 12.75f, 21.0f)
                curveTo(16.805f, 21.0f, 20.282f, 18.524f, 21.752f, 15.002f)
                close()
            }
        }.build()
        return cachedMoonIcon!!
    }
