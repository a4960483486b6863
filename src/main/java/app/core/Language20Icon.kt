/*
 * Lazily builds a 20dp vector icon named Language20 from two filled paths and keeps it in a public
 * top-level var. The first call of getLanguage20 builds the icon and stores it there; later calls
 * return that same ImageVector instead of building it again. The cache is a plain var, so any code
 * can replace it or set it to null, and a null makes the next call build it again.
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
 * Cached icon; it stays null until the first getLanguage20 call builds it.
 */
public var language20Icon: ImageVector? = null

public fun getLanguage20(iconScope: IconScope20): ImageVector {
    // Fast path: once the icon is built, each call returns the same instance.
    if (language20Icon != null) {
        return language20Icon!!
    }
    // The viewport equals the default size, so at 20dp one path unit is one dp.
    language20Icon = ImageVector.Builder(
        name = "Language20", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
        viewportWidth = 20.0f, viewportHeight = 20.0f
    ).apply {
        // Solid fill with no stroke; the NonZero rule fills every region this single outline
        // encloses.
        path(fill = SolidColor(Color(0xFFEFF5F7)), fillAlpha = 1.0f, stroke = null,
            strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
            StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
            moveTo(7.75f, 2.75f)
            curveTo(7.75f, 2.336f, 7.414f, 2.0f, 7.0f, 2.0f)
            curveTo(6.586f, 2.0f, 6.25f, 2.336f, 6.25f, 2.75f)
            verticalLineTo(4.008f)
            curveTo(5.033f, 4.036f, 3.832f, 4.13f, 2.651f, 4.286f)
            curveTo(2.241f, 4.341f, 1.952f, 4.718f, 2.007f, 5.128f)
            curveTo(2.061f, 5.539f, 2.438f, 5.828f, 2.849f, 5.773f)
            curveTo(4.207f, 5.593f, 5.592f, 5.5f, 7.0f, 5.5f)
            curveTo(7.571f, 5.5f, 8.138f, 5.515f, 8.7f, 5.545f)
            curveTo(8.283f, 6.957f, 7.709f, 8.302f, 7.0f, 9.56f)
            curveTo(6.628f, 8.899f, 6.293f, 8.215f, 5.998f, 7.509f)
            curveTo(5.838f, 7.127f, 5.399f, 6.946f, 5.017f, 7.106f)
            curveTo(4.635f, 7.266f, 4.454f, 7.705f, 4.614f, 8.087f)
            curveTo(5.037f, 9.1f, 5.536f, 10.072f, 6.106f, 10.997f)
            curveTo(5.037f, 12.56f, 3.745f, 13.96f, 2.278f, 15.151f)
            curveTo(1.956f, 15.412f, 1.907f, 15.884f, 2.168f, 16.205f)
            curveTo(2.429f, 16.527f, 2.901f, 16.576f, 3.223f, 16.315f)
            curveTo(4.648f, 15.159f, 5.919f, 13.819f, 7.0f, 12.331f)
            curveTo(7.095f, 12.463f, 7.192f, 12.593f, 7.291f, 12.722f)
            curveTo(7.542f, 13.051f, 8.012f, 13.115f, 8.342f, 12.864f)
            curveTo(8.671f, 12.613f, 8.735f, 12.142f, 8.484f, 11.813f)
            curveTo(8.28f, 11.546f, 8.084f, 11.274f, 7.894f, 10.997f)
            curveTo(8.905f, 9.356f, 9.696f, 7.565f, 10.227f, 5.665f)
            curveTo(10.536f, 5.696f, 10.845f, 5.733f, 11.151f, 5.773f)
            curveTo(11.562f, 5.828f, 11.939f, 5.539f, 11.994f, 5.128f)
            curveTo(12.048f, 4.718f, 11.759f, 4.341f, 11.349f, 4.286f)
            curveTo(10.811f, 4.215f, 10.27f, 4.157f, 9.725f, 4.112f)
            curveTo(9.072f, 4.058f, 8.413f, 4.023f, 7.75f, 4.008f)
            verticalLineTo(2.75f)
            close()
        }
        // EvenOdd is needed here: the second closed subpath, started at moveTo(15.037, 14.5), cuts
        // a hole in the first shape instead of being filled on top of it.
        path(fill = SolidColor(Color(0xFFEFF5F7)), fillAlpha = 1.0f, stroke = null,
            strokeAlpha = 1.0f, strokeLineWidth = 0.0f, strokeLineCap = StrokeCap.Butt, strokeLineJoin =
            StrokeJoin.Miter, strokeLineMiter = 4.0f, pathFillType = PathFillType.EvenOdd) {
            moveTo(13.0f, 8.0f)
            curveTo(13.284f, 8.0f, 13.544f, 8.16f, 13.671f, 8.415f)
            lineTo(17.921f, 16.915f)
            curveTo(18.106f, 17.285f, 17.956f, 17.736f, 17.586f, 17.921f)
            curveTo(17.215f, 18.106f, 16.765f, 17.956f, 16.579f, 17.585f)
            lineTo(15.787f, 16.0f)
            horizontalLineTo(10.214f)
            lineTo(9.421f, 17.585f)
            curveTo(9.236f, 17.956f, 8.785f, 18.106f, 8.415f, 17.921f)
            curveTo(8.044f, 17.736f, 7.894f, 17.285f, 8.079f, 16.915f)
            lineTo(12.329f, 8.415f)
            curveTo(12.456f, 8.16f, 12.716f, 8.0f, 13.0f, 8.0f)
            close()
            moveTo(15.037f, 14.5f)
            lineTo(13.0f, 10.427f)
            lineTo(10.964f, 14.5f)
            horizontalLineTo(15.037f)
            close()
        }
    }.build()

    // Returns the instance just stored in the cache, which later calls reuse.
    return language20Icon!!
}
