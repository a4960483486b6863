/*
 * Builds the 20 by 20 CloudOff vector icon once and caches it as an extension property on Icons20.
 * The first read assembles two filled paths in the same opaque color with the non-zero fill rule,
 * stores the built ImageVector in the file-private field, and returns it. Every later read returns
 * that same cached instance without rebuilding.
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
 * Stays null until the getter first runs, then holds the built icon for all later reads.
 */
private var _CloudOff: ImageVector? = null

val Icons20.CloudOff: ImageVector
    get() {
        // The viewport size matches the default size, so one path unit is one dp.
        return _CloudOff ?: ImageVector.Builder(
            name = "CloudOff20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The stroke is null, so only the fill is drawn and the stroke settings have no
            // visible effect.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(4.486f, 3.242f)
                curveTo(4.096f, 2.852f, 3.463f, 2.852f, 3.072f, 3.242f)
                curveTo(2.682f, 3.633f, 2.682f, 4.266f, 3.072f, 4.656f)
                lineTo(5.204f, 6.789f)
                // This curve starts and ends at the same point, so it adds no visible outline.
                curveTo(5.204f, 6.789f, 5.205f, 6.788f, 5.204f, 6.789f)
                lineTo(14.338f, 15.923f)
                // Every control point equals the current point, so this segment draws nothing.
                curveTo(14.338f, 15.923f, 14.338f, 15.923f, 14.338f, 15.923f)
                lineTo(16.072f, 17.656f)
                curveTo(16.463f, 18.047f, 17.096f, 18.047f, 17.486f, 17.657f)
                curveTo(17.877f, 17.266f, 17.877f, 16.633f, 17.486f, 16.242f)
                lineTo(16.284f, 15.04f)
                curveTo(16.464f, 14.898f, 16.634f, 14.742f, 16.792f, 14.573f)
                curveTo(17.213f, 14.122f, 17.537f, 13.589f, 17.744f, 13.007f)
                curveTo(17.951f, 12.426f, 18.036f, 11.808f, 17.993f, 11.192f)
                curveTo(17.951f, 10.576f, 17.782f, 9.975f, 17.498f, 9.428f)
                curveTo(17.213f, 8.88f, 16.819f, 8.396f, 16.34f, 8.007f)
                curveTo(15.861f, 7.618f, 15.307f, 7.332f, 14.712f, 7.166f)
                curveTo(14.117f, 7.0f, 13.495f, 6.959f, 12.883f, 7.044f)
                curveTo(12.621f, 6.016f, 11.961f, 5.134f, 11.049f, 4.592f)
                curveTo(10.137f, 4.05f, 9.046f, 3.894f, 8.018f, 4.156f)
                curveTo(7.379f, 4.319f, 6.796f, 4.636f, 6.316f, 5.072f)
                // The contour ends back at its starting point (4.486, 3.242), so close() adds no
                // extra edge.
                lineTo(4.486f, 3.242f)
                close()
            }
            // A separate closed region, filled independently of the first path.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(5.499f, 16.001f)
                curveTo(4.604f, 16.0f, 3.743f, 15.655f, 3.094f, 15.038f)
                curveTo(2.444f, 14.422f, 2.056f, 13.58f, 2.009f, 12.685f)
                curveTo(1.962f, 11.791f, 2.259f, 10.913f, 2.839f, 10.231f)
                curveTo(3.322f, 9.665f, 3.969f, 9.27f, 4.684f, 9.098f)
                // Runs a 45-degree diagonal: both x and y rise by 6.903 from (4.684, 9.098).
                lineTo(11.587f, 16.001f)
                horizontalLineTo(5.499f)
                close()
            }
        }.build().also {
            // Stores the built icon so later reads hit the Elvis branch instead of rebuilding.
            _CloudOff = it
        }
    }
