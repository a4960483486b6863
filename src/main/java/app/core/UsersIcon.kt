/*
 * Lazily builds a 24×24 dp vector icon from a single stroked path and caches it in a file-level
 * variable, so every read of Users24 after the first returns the same ImageVector. The viewport is
 * 24 units, matching the dp size, so path coordinates map one to one onto dp. The getter never
 * uses its IconScope receiver; the receiver only limits where the property can be read.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until Users24 is first read, and is shared by all IconScope receivers.
 */
private var cachedIcon: ImageVector? = null

val IconScope.Users24: ImageVector
    get() {
        cachedIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "Users24-1",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).addPath(
            pathData = PathBuilder().apply {
                // Several later moveTo calls start new subpaths without calling close(), so those
                // segments stay open and are not joined back to their start point.
                moveTo(15f, 19.128f)
                curveTo(15.833f, 19.370f, 16.714f, 19.5f, 17.625f, 19.5f)
                curveTo(19.104f, 19.5f, 20.503f, 19.158f, 21.746f, 18.548f)
                curveTo(21.749f, 18.490f, 21.750f, 18.433f, 21.750f, 18.375f)
                curveTo(21.750f, 16.097f, 19.903f, 14.25f, 17.625f, 14.25f)
                curveTo(16.207f, 14.250f, 14.956f, 14.965f, 14.214f, 16.055f)
                moveTo(15.0f, 19.128f)
                verticalLineTo(19.125f)
                curveTo(15.0f, 18.012f, 14.715f, 16.966f, 14.214f, 16.055f)
                moveTo(15.0f, 19.128f)
                curveTo(15.0f, 19.163f, 15.0f, 19.199f, 14.999f, 19.234f)
                curveTo(13.137f, 20.355f, 10.957f, 21.0f, 8.625f, 21.0f)
                curveTo(6.294f, 21.0f, 4.113f, 20.355f, 2.251f, 19.234f)
                curveTo(2.250f, 19.198f, 2.250f, 19.162f, 2.250f, 19.125f)
                curveTo(2.250f, 15.604f, 5.104f, 12.75f, 8.625f, 12.750f)
                curveTo(11.033f, 12.750f, 13.129f, 14.085f, 14.214f, 16.055f)
                // This subpath and the one that starts with the next moveTo are each four curves
                // that end at their own starting point, followed by close().
                moveTo(12.0f, 6.375f)
                curveTo(12.0f, 8.239f, 10.489f, 9.75f, 8.625f, 9.750f)
                curveTo(6.761f, 9.750f, 5.250f, 8.239f, 5.250f, 6.375f)
                curveTo(5.250f, 4.511f, 6.761f, 3.0f, 8.625f, 3.0f)
                curveTo(10.489f, 3.0f, 12.0f, 4.511f, 12.0f, 6.375f)
                close()
                moveTo(20.250f, 8.625f)
                curveTo(20.250f, 10.075f, 19.075f, 11.250f, 17.625f, 11.250f)
                curveTo(16.175f, 11.250f, 15.0f, 10.075f, 15.0f, 8.625f)
                curveTo(15.0f, 7.175f, 16.175f, 6.0f, 17.625f, 6.0f)
                curveTo(19.075f, 6.0f, 20.250f, 7.175f, 20.250f, 8.625f)
                close()
            }.nodes,
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1f,
            pathFillType = PathFillType.NonZero,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4f
        ).build()

        // Stored before returning, so later reads skip the build.
        cachedIcon = icon
        return icon
    }
