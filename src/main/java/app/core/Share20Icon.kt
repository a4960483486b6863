/*
 * Provides a 20 dp share icon as a Compose vector image through the IconScope20 extension. The
 * getter returns the file-level cached icon when one exists, otherwise builds the path once and
 * stores the result for later reads.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Holds the built icon after the first read and is null until then.
 */
private var cachedShareIcon: ImageVector? = null
 val IconScope20.shareIcon: ImageVector
    @Suppress("OPT_IN_USAGE")
    get() {
        val cached = cachedShareIcon
        if (cached != null) {
            return cached
        }

        // Viewport and default size are both 20, so one path unit maps to one dp.
        val icon = ImageVector.Builder(
            name = "Share20",
            defaultWidth = 20f.dp,
            defaultHeight = 20f.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // One filled path draws three circles of radius 3, centred at (15,5), (5,10) and
            // (15,15), with two thin slanted bands joining the middle circle to the outer ones;
            // the non-zero rule fills them as one shape.
            path(
                name = "",
                fill = SolidColor(Color(4293916151L)),
                pathFillType = PathFillType.NonZero,
                pathBuilder = {
                    moveTo(15.0f, 8.0f)
                    curveTo(16.657f, 8.0f, 18.0f, 6.657f, 18.0f, 5.0f)
                    curveTo(18.0f, 3.343f, 16.657f, 2.0f, 15.0f, 2.0f)
                    curveTo(13.343f, 2.0f, 12.0f, 3.343f, 12.0f, 5.0f)
                    curveTo(12.0f, 5.125f, 12.008f, 5.249f, 12.023f, 5.371f)
                    lineTo(7.083f, 7.841f)
                    curveTo(6.543f, 7.32f, 5.809f, 7.0f, 5.0f, 7.0f)
                    curveTo(3.343f, 7.0f, 2.0f, 8.343f, 2.0f, 10.0f)
                    curveTo(2.0f, 11.657f, 3.343f, 13.0f, 5.0f, 13.0f)
                    curveTo(5.809f, 13.0f, 6.543f, 12.68f, 7.083f, 12.159f)
                    lineTo(12.023f, 14.629f)
                    curveTo(12.008f, 14.751f, 12.0f, 14.875f, 12.0f, 15.0f)
                    curveTo(12.0f, 16.657f, 13.343f, 18.0f, 15.0f, 18.0f)
                    curveTo(16.657f, 18.0f, 18.0f, 16.657f, 18.0f, 15.0f)
                    curveTo(18.0f, 13.343f, 16.657f, 12.0f, 15.0f, 12.0f)
                    curveTo(14.191f, 12.0f, 13.457f, 12.32f, 12.917f, 12.841f)
                    lineTo(7.977f, 10.371f)
                    curveTo(7.992f, 10.249f, 8.0f, 10.125f, 8.0f, 10.0f)
                    curveTo(8.0f, 9.875f, 7.992f, 9.751f, 7.977f, 9.629f)
                    lineTo(12.917f, 7.159f)
                    curveTo(13.457f, 7.68f, 14.191f, 8.0f, 15.0f, 8.0f)
                    close()
                }
            )
        }.build()

        // Storing the icon before returning lets later reads skip the builder.
        cachedShareIcon = icon
        return icon
    }
