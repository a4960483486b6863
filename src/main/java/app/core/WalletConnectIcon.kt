/*
 * Lazily builds and caches a 20 by 20 filled icon as an extension property on IconScope20. The
 * first read builds one path with ImageVector.Builder and keeps it in a file-private variable, and
 * later reads return that instance. The path has two closed subpaths filled with a solid colour
 * and no stroke.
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

val IconScope20._WalletConnect20: ImageVector
    get() {
        // The build runs only when the cache is empty, so repeated reads allocate nothing new.
        if (icon != null) {
            return icon!!
        }
        icon = ImageVector.Builder(
            name = "WalletConnect20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The stroke is null, so the stroke width, cap, join and miter values have no effect;
            // only the NonZero fill is drawn.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                stroke = null,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first subpath is mirrored about x = 10; for example, 4.685 and 15.315 add up
                // to 20.
                moveTo(4.685f, 6.626f)
                curveTo(7.621f, 3.752f, 12.38f, 3.752f, 15.315f, 6.626f)
                lineTo(15.668f, 6.972f)
                curveTo(15.815f, 7.115f, 15.815f, 7.348f, 15.668f, 7.492f)
                lineTo(14.46f, 8.675f)
                curveTo(14.387f, 8.747f, 14.267f, 8.747f, 14.194f, 8.675f)
                lineTo(13.708f, 8.199f)
                curveTo(11.66f, 6.194f, 8.34f, 6.194f, 6.292f, 8.199f)
                lineTo(5.772f, 8.709f)
                curveTo(5.698f, 8.781f, 5.579f, 8.781f, 5.506f, 8.709f)
                lineTo(4.298f, 7.526f)
                curveTo(4.151f, 7.382f, 4.151f, 7.149f, 4.298f, 7.005f)
                lineTo(4.685f, 6.626f)
                close()
                // The second closed subpath is also symmetric about x = 10; for example, 17.814
                // pairs with 2.186.
                moveTo(17.814f, 9.073f)
                lineTo(18.89f, 10.126f)
                curveTo(19.037f, 10.269f, 19.037f, 10.502f, 18.89f, 10.646f)
                lineTo(14.04f, 15.395f)
                curveTo(13.893f, 15.538f, 13.655f, 15.538f, 13.509f, 15.395f)
                lineTo(10.067f, 12.024f)
                curveTo(10.03f, 11.989f, 9.97f, 11.989f, 9.934f, 12.024f)
                lineTo(6.492f, 15.395f)
                curveTo(6.345f, 15.538f, 6.107f, 15.538f, 5.96f, 15.395f)
                lineTo(1.11f, 10.646f)
                curveTo(0.964f, 10.502f, 0.964f, 10.269f, 1.11f, 10.126f)
                lineTo(2.186f, 9.073f)
                curveTo(2.333f, 8.929f, 2.571f, 8.929f, 2.717f, 9.073f)
                lineTo(6.16f, 12.443f)
                curveTo(6.196f, 12.479f, 6.256f, 12.479f, 6.292f, 12.443f)
                lineTo(9.734f, 9.073f)
                curveTo(9.881f, 8.929f, 10.119f, 8.929f, 10.266f, 9.073f)
                lineTo(13.708f, 12.443f)
                curveTo(13.745f, 12.479f, 13.804f, 12.479f, 13.841f, 12.443f)
                lineTo(17.283f, 9.073f)
                curveTo(17.43f, 8.929f, 17.668f, 8.929f, 17.814f, 9.073f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * The cache is private to this file and separate from the one in DocumentSearchIcon.kt.
 */
private var icon: ImageVector? = null
