/*
 * Builds a 20 by 20 page-with-two-lines vector icon once and then reuses it. The getter returns
 * the cached ImageVector if there is one. Otherwise it draws one filled path made of three closed
 * subpaths, stores the built vector and returns it.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * File-private, so it is separate from the same-named cache in WalletConnectIcons.kt; null until
 * the first access builds the icon.
 */
private var cachedIcon: ImageVector? = null

val IconScope20.DocumentText20: ImageVector
    get() {
        // Copied to a local because a smart cast from ImageVector? to ImageVector is not allowed
        // on a mutable top-level var.
        val cached = cachedIcon
        if (cached != null) return cached

        return ImageVector.Builder(
            name = "DocumentText20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // Even-odd fill leaves the points inside both the page and a bar unfilled, so the two
            // bars appear as holes cut into the page.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                pathFillType = PathFillType.EvenOdd
            ) {
                // Page outline from (3,2) to (17,18) with corners rounded at radius 1.5; the
                // top-right corner is cut along the diagonal from (12.439,2.439) to
                // (16.561,6.561).
                moveTo(4.5f, 2f)
                curveTo(3.672f, 2f, 3f, 2.672f, 3f, 3.5f)
                verticalLineTo(16.5f)
                curveTo(3f, 17.328f, 3.672f, 18f, 4.5f, 18f)
                horizontalLineTo(15.5f)
                curveTo(16.328f, 18f, 17f, 17.328f, 17f, 16.5f)
                verticalLineTo(7.621f)
                curveTo(17f, 7.223f, 16.842f, 6.842f, 16.561f, 6.561f)
                lineTo(12.439f, 2.439f)
                curveTo(12.158f, 2.158f, 11.776f, 2f, 11.379f, 2f)
                horizontalLineTo(4.5f)
                close()

                // First bar spans x 6 to 14 and y 10.5 to 12, with ends rounded at radius 0.75.
                moveTo(6.75f, 10.5f)
                curveTo(6.336f, 10.5f, 6f, 10.836f, 6f, 11.25f)
                curveTo(6f, 11.664f, 6.336f, 12f, 6.75f, 12f)
                horizontalLineTo(13.25f)
                curveTo(13.664f, 12f, 14f, 11.664f, 14f, 11.25f)
                curveTo(14f, 10.836f, 13.664f, 10.5f, 13.25f, 10.5f)
                horizontalLineTo(6.75f)
                close()

                // Second bar has the same shape, shifted down 3 units to y 13.5 to 15.
                moveTo(6.75f, 13.5f)
                curveTo(6.336f, 13.5f, 6f, 13.836f, 6f, 14.25f)
                curveTo(6f, 14.664f, 6.336f, 15f, 6.75f, 15f)
                horizontalLineTo(13.25f)
                curveTo(13.664f, 15f, 14f, 14.664f, 14f, 14.25f)
                curveTo(14f, 13.836f, 13.664f, 13.5f, 13.25f, 13.5f)
                horizontalLineTo(6.75f)
                close()
            }
        }.build().also { cachedIcon = it }
    }
