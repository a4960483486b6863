/*
 * Builds a 24dp outline star on first read and caches it in a file-level variable, so later reads
 * of starIcon return that same ImageVector. A single closed path inside a group traces five
 * rounded tips. It is drawn with a 2-unit stroke over a fill whose alpha is zero, so only the
 * outline shows.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Shared by every Icons24 receiver, and null until the first read builds the icon.
 */
private var _cachedImage: ImageVector? = null

val Icons24.starIcon: ImageVector
    get() {
        // Skips the builder once the icon exists.
        if (_cachedImage != null) {
            return _cachedImage!!
        }
        // The viewport equals the dp size, so path units are dp.
        _cachedImage = Builder(
            name = "Star24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            group {
                // The 2-unit stroke is centred on the path and reaches one unit past it. The top
                // tip, near y 2.2, therefore reaches about y 1.2 and stays inside the viewport.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = Butt,
                    strokeLineJoin = Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = NonZero
                ) {
                    // Starts just left of the top tip and runs clockwise on screen through the
                    // right tip near (21, 9.5), the lower-right tip near (17.5, 20), the
                    // lower-left tip and the left tip.
                    moveTo(11.049f, 2.927f)
                    curveTo(11.348f, 2.005f, 12.652f, 2.005f, 12.951f, 2.927f)
                    lineTo(14.47f, 7.601f)
                    curveTo(14.604f, 8.013f, 14.988f, 8.291f, 15.421f, 8.291f)
                    lineTo(20.335f, 8.292f)
                    curveTo(21.304f, 8.292f, 21.707f, 9.531f, 20.923f, 10.101f)
                    lineTo(16.947f, 12.99f)
                    curveTo(16.597f, 13.244f, 16.45f, 13.696f, 16.584f, 14.108f)
                    lineTo(18.103f, 18.781f)
                    curveTo(18.402f, 19.703f, 17.347f, 20.469f, 16.564f, 19.899f)
                    lineTo(12.588f, 17.011f)
                    // Rounded inner corner at the bottom centre, between the two lower tips.
                    curveTo(12.237f, 16.756f, 11.763f, 16.756f, 11.412f, 17.011f)
                    lineTo(7.436f, 19.899f)
                    curveTo(6.653f, 20.469f, 5.598f, 19.703f, 5.897f, 18.781f)
                    lineTo(7.416f, 14.108f)
                    curveTo(7.55f, 13.696f, 7.403f, 13.244f, 7.053f, 12.99f)
                    lineTo(3.077f, 10.101f)
                    curveTo(2.293f, 9.531f, 2.696f, 8.292f, 3.665f, 8.292f)
                    lineTo(8.579f, 8.291f)
                    curveTo(9.012f, 8.291f, 9.396f, 8.013f, 9.53f, 7.601f)
                    lineTo(11.049f, 2.927f)
                    close()
                }
            }
        }.build()
        return _cachedImage!!
    }
