/*
 * Lazily builds a 20 by 20 vector of three stacked filled dots and caches it in a file-private
 * variable, so later reads of the property return the same ImageVector.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read of dotsVertical fills it.
 */
private var dotsVerticalVector: ImageVector? = null

val IconScope.dotsVertical: ImageVector
    get() {
        val cached = dotsVerticalVector
        if (cached != null) return cached
        // The viewport matches the 20dp size, so path coordinates map one to one onto dp.
        return ImageVector.Builder("DotsVertical20", 20.dp, 20.dp, 20f, 20f).apply {
            path(fill = SolidColor(Color(0xFFEFF5F7))) {
                // Each path traces a circle of radius 2 with four cubic curves; this one is
                // centered at (10, 4), the others at (10, 10) and (10, 16), leaving 2 units
                // between dots.
                moveTo(10f, 6f)
                curveTo(8.895f, 6f, 8f, 5.105f, 8f, 4f)
                curveTo(8f, 2.895f, 8.895f, 2f, 10f, 2f)
                curveTo(11.105f, 2f, 12f, 2.895f, 12f, 4f)
                curveTo(12f, 5.105f, 11.105f, 6f, 10f, 6f)
                close()
            }
            path(fill = SolidColor(Color(0xFFEFF5F7))) {
                moveTo(10f, 12f)
                curveTo(8.895f, 12f, 8f, 11.105f, 8f, 10f)
                curveTo(8f, 8.895f, 8.895f, 8f, 10f, 8f)
                curveTo(11.105f, 8f, 12f, 8.895f, 12f, 10f)
                curveTo(12f, 11.105f, 11.105f, 12f, 10f, 12f)
                close()
            }
            path(fill = SolidColor(Color(0xFFEFF5F7))) {
                moveTo(10f, 18f)
                curveTo(8.895f, 18f, 8f, 17.105f, 8f, 16f)
                curveTo(8f, 14.895f, 8.895f, 14f, 10f, 14f)
                curveTo(11.105f, 14f, 12f, 14.895f, 12f, 16f)
                curveTo(12f, 17.105f, 11.105f, 18f, 10f, 18f)
                close()
            }
        }.build().also { dotsVerticalVector = it }
    }
