/*
 * Defines a 20dp icon made of two filled arrow paths. The vector is built on first access, cached
 * in a file-level variable and returned from the cache on later reads.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Cache for the icon, null until the getter first runs. Because it is top-level, one instance is
 * shared by every IconScope20 receiver.
 */
private var _switchVertical: ImageVector? = null

val IconScope20.switchVertical: ImageVector
    get() {
        // Later reads return the cached vector without rebuilding the paths.
        if (_switchVertical != null)
            return _switchVertical!!
        // Default size and viewport are both 20 by 20, so one path unit maps to one dp.
        _switchVertical = ImageVector.Builder(
            "SwitchVertical20",
            20.dp,
            20.dp,
            20f,
            20f
        ).apply {
            // M5 12C5 12.552 5.448 13 6 13C6.552 13 7 12.552 7 12L7 6.414L8.293 7.707C8.683 8.098 9.317 8.098 9.707 7.707C10.098 7.317 10.098 6.683 9.707 6.293L6.707 3.293C6.52 3.105 6.265 3 6 3C5.735 3 5.48 3.105 5.293 3.293L2.293 6.293C1.902 6.683 1.902 7.317 2.293 7.707C2.683 8.098 3.317 8.098 3.707 7.707L5 6.414L5 12Z
            path(
                fill = SolidColor(Color(0xFFEFF5F7))
            ) {
                // The first path is an upward arrow on the left, with its tip at (6, 3) and a
                // shaft from x 5 to 7 that ends in a rounded bottom at y 13.
                moveTo(5f, 12f)
                curveTo(5f, 12.552f, 5.448f, 13f, 6f, 13f)
                curveTo(6.552f, 13f, 7f, 12.552f, 7f, 12f)
                lineTo(7f, 6.414f)
                lineTo(8.293f, 7.707f)
                curveTo(8.683f, 8.098f, 9.317f, 8.098f, 9.707f, 7.707f)
                curveTo(10.098f, 7.317f, 10.098f, 6.683f, 9.707f, 6.293f)
                lineTo(6.707f, 3.293f)
                curveTo(6.52f, 3.105f, 6.265f, 3f, 6f, 3f)
                curveTo(5.735f, 3f, 5.48f, 3.105f, 5.293f, 3.293f)
                lineTo(2.293f, 6.293f)
                curveTo(1.902f, 6.683f, 1.902f, 7.317f, 2.293f, 7.707f)
                curveTo(2.683f, 8.098f, 3.317f, 8.098f, 3.707f, 7.707f)
                lineTo(5f, 6.414f)
                lineTo(5f, 12f)
                // The last lineTo already lands on the start point (5, 12), and close() ends the
                // subpath there.
                close()
            }
            // M15 8C15 7.448 14.552 7 14 7C13.448 7 13 7.448 13 8L13 13.586L11.707 12.293C11.317 11.902 10.683 11.902 10.293 12.293C9.902 12.683 9.902 13.317 10.293 13.707L13.293 16.707C13.48 16.895 13.735 17 14 17C14.265 17 14.52 16.895 14.707 16.707L17.707 13.707C18.098 13.317 18.098 12.683 17.707 12.293C17.317 11.902 16.683 11.902 16.293 12.293L15 13.586L15 8Z
            path(
                fill = SolidColor(Color(0xFFEFF5F7))
            ) {
                // The second path mirrors the first as a downward arrow on the right, with its tip
                // at (14, 17) and a rounded top at y 7.
                moveTo(15f, 8f)
                curveTo(15f, 7.448f, 14.552f, 7f, 14f, 7f)
                curveTo(13.448f, 7f, 13f, 7.448f, 13f, 8f)
                lineTo(13f, 13.586f)
                lineTo(11.707f, 12.293f)
                curveTo(11.317f, 11.902f, 10.683f, 11.902f, 10.293f, 12.293f)
                curveTo(9.902f, 12.683f, 9.902f, 13.317f, 10.293f, 13.707f)
                lineTo(13.293f, 16.707f)
                curveTo(13.48f, 16.895f, 13.735f, 17f, 14f, 17f)
                curveTo(14.265f, 17f, 14.52f, 16.895f, 14.707f, 16.707f)
                lineTo(17.707f, 13.707f)
                curveTo(18.098f, 13.317f, 18.098f, 12.683f, 17.707f, 12.293f)
                curveTo(17.317f, 11.902f, 16.683f, 11.902f, 16.293f, 12.293f)
                lineTo(15f, 13.586f)
                lineTo(15f, 8f)
                close()
            }
        }.build()

        // The value cannot be null here, because the assignment above has just completed.
        return _switchVertical!!
    }
