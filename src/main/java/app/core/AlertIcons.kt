/*
 * Builds a 20 by 20 dp vector icon once and keeps it in a private field, so later calls return
 * that same ImageVector instead of rebuilding it. The drawing is one filled path made of two
 * closed outlines, the second lying inside the first, and the even-odd fill rule renders the inner
 * one as a cut-out.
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

object AlertIcons {
    /**
     * Null until the first AlertIcon call; after that it holds the built icon.
     */
    private var AlertImage: ImageVector? = null
    fun IconScope20.AlertIcon(): ImageVector {
        if (AlertImage != null) {
            return AlertImage!!
        }
        // Viewport and default size are both 20, so one path unit maps to one dp at default size.
        AlertImage = ImageVector.Builder(
            name = "Alert20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The colour value is ARGB with an alpha byte of FF, so the fill is fully opaque.
            // Stroke is null, so the width, cap, join and miter settings have no visible effect.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                moveTo(10.0f, 2.0f)
                curveTo(8.409f, 2.0f, 6.883f, 2.632f, 5.757f, 3.757f)
                curveTo(4.632f, 4.883f, 4.0f, 6.409f, 4.0f, 8.0f)
                curveTo(4.0f, 9.887f, 3.546f, 11.665f, 2.743f, 13.234f)
                curveTo(2.69f, 13.337f, 2.662f, 13.45f, 2.661f, 13.566f)
                curveTo(2.659f, 13.681f, 2.684f, 13.795f, 2.734f, 13.899f)
                curveTo(2.784f, 14.004f, 2.857f, 14.095f, 2.948f, 14.166f)
                curveTo(3.039f, 14.237f, 3.145f, 14.286f, 3.258f, 14.31f)
                curveTo(4.334f, 14.534f, 5.421f, 14.703f, 6.514f, 14.818f)
                curveTo(6.592f, 15.689f, 6.993f, 16.499f, 7.638f, 17.088f)
                curveTo(8.283f, 17.678f, 9.126f, 18.005f, 10.0f, 18.005f)
                curveTo(10.874f, 18.005f, 11.717f, 17.678f, 12.362f, 17.088f)
                curveTo(13.007f, 16.499f, 13.408f, 15.689f, 13.486f, 14.818f)
                curveTo(14.579f, 14.703f, 15.666f, 14.534f, 16.742f, 14.31f)
                curveTo(16.855f, 14.286f, 16.961f, 14.237f, 17.052f, 14.166f)
                curveTo(17.143f, 14.095f, 17.216f, 14.004f, 17.266f, 13.899f)
                curveTo(17.316f, 13.795f, 17.341f, 13.681f, 17.339f, 13.566f)
                curveTo(17.338f, 13.45f, 17.31f, 13.337f, 17.257f, 13.234f)
                curveTo(16.428f, 11.614f, 15.997f, 9.82f, 16.0f, 8.0f)
                curveTo(16.0f, 6.409f, 15.368f, 4.883f, 14.243f, 3.757f)
                curveTo(13.117f, 2.632f, 11.591f, 2.0f, 10.0f, 2.0f)
                close()
                // The second outline spans x 8.05 to 11.95 and y 14.943 to about 16.5, inside the
                // lower part of the first outline, so under EvenOdd this area is left unfilled.
                moveTo(8.05f, 14.943f)
                curveTo(9.349f, 15.019f, 10.651f, 15.019f, 11.95f, 14.943f)
                curveTo(11.849f, 15.385f, 11.601f, 15.779f, 11.247f, 16.062f)
                curveTo(10.893f, 16.345f, 10.453f, 16.499f, 10.0f, 16.499f)
                curveTo(9.547f, 16.499f, 9.107f, 16.345f, 8.753f, 16.062f)
                curveTo(8.398f, 15.779f, 8.151f, 15.385f, 8.05f, 14.943f)
                close()
            }
        }.build()
        // Returns the instance just stored, which later calls hand back from the early return.
        return AlertImage!!
    }
}
