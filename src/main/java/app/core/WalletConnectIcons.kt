/*
 * Builds a 24 by 24 two-band vector icon once and caches it. The getter returns the stored
 * ImageVector if one exists. Otherwise it draws a single path with two closed subpaths, an upper
 * arc and a lower zigzag, using the default nonzero fill, and stores the result before returning
 * it.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * File-private, so it is separate from the same-named cache in DocumentTextIcons.kt; null until
 * the first access builds the icon.
 */
private var cachedIcon: ImageVector? = null

val IconScope.WalletConnect24: ImageVector
    get() {
        val cached = cachedIcon
        if (cached != null) return cached

        return ImageVector.Builder(
            name = "WalletConnect24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(fill = SolidColor(Color(0xFFEFF5F7))) {
                // Upper band: the outer arc runs from (6.095,8.25) to (17.906,8.25) and the inner
                // arc from (16.12,9.998) back to (7.88,9.998), with short rounded caps at both
                // ends, giving a bowed strip.
                moveTo(6.095f, 8.25f)
                curveTo(9.356f, 5.056f, 14.644f, 5.056f, 17.906f, 8.25f)
                lineTo(18.298f, 8.634f)
                curveTo(18.461f, 8.794f, 18.461f, 9.052f, 18.298f, 9.212f)
                lineTo(16.955f, 10.527f)
                curveTo(16.874f, 10.607f, 16.742f, 10.607f, 16.66f, 10.527f)
                lineTo(16.12f, 9.998f)
                curveTo(13.845f, 7.77f, 10.156f, 7.77f, 7.88f, 9.998f)
                lineTo(7.302f, 10.564f)
                curveTo(7.22f, 10.644f, 7.088f, 10.644f, 7.007f, 10.564f)
                lineTo(5.664f, 9.25f)
                curveTo(5.501f, 9.09f, 5.501f, 8.831f, 5.664f, 8.671f)
                lineTo(6.095f, 8.25f)
                close()

                // Lower band, traced clockwise from the right tip at (20.683,10.968): down to a
                // bottom point near (16.2,18.1), up to a centre notch at (12,14.2), down to a left
                // point near (7.8,18.1), out to the left tip near x 2, then back along the inner
                // edge through (7.8,14.7), the centre peak near (12,10.85) and (16.2,14.7),
                // forming a W-shaped strip.
                moveTo(20.683f, 10.968f)
                lineTo(21.878f, 12.139f)
                curveTo(22.041f, 12.298f, 22.041f, 12.557f, 21.878f, 12.717f)
                lineTo(16.489f, 17.993f)
                curveTo(16.326f, 18.152f, 16.062f, 18.152f, 15.899f, 17.993f)
                lineTo(12.074f, 14.248f)
                curveTo(12.033f, 14.208f, 11.967f, 14.208f, 11.926f, 14.248f)
                lineTo(8.102f, 17.993f)
                curveTo(7.939f, 18.152f, 7.674f, 18.152f, 7.511f, 17.993f)
                lineTo(2.123f, 12.717f)
                curveTo(1.96f, 12.557f, 1.96f, 12.298f, 2.123f, 12.138f)
                lineTo(3.318f, 10.968f)
                curveTo(3.481f, 10.809f, 3.745f, 10.809f, 3.908f, 10.968f)
                lineTo(7.733f, 14.713f)
                curveTo(7.774f, 14.753f, 7.84f, 14.753f, 7.88f, 14.713f)
                lineTo(11.705f, 10.968f)
                curveTo(11.868f, 10.809f, 12.132f, 10.809f, 12.295f, 10.968f)
                lineTo(16.12f, 14.713f)
                curveTo(16.161f, 14.753f, 16.227f, 14.753f, 16.268f, 14.713f)
                lineTo(20.092f, 10.968f)
                curveTo(20.255f, 10.809f, 20.52f, 10.809f, 20.683f, 10.968f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
