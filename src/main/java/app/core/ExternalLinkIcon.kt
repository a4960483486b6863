/*
 * Builds a 20-unit vector icon from two filled paths, a diagonal arrow with its corner at the top
 * right and a square frame left open where the arrow leaves, and caches it in a file-private
 * field. The getter returns the cached vector when present; otherwise it builds it once, stores it
 * and returns the stored instance.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val AppIcons.ExternalLink: ImageVector
    get() {
        // The field is a mutable top-level var, so after the null check it is still read with !!
        // rather than smart-cast.
        if (_ExternalLink != null) return _ExternalLink!!

        // Viewport and default size share AppIconSize, so one path unit is one dp at default size,
        // e.g. the arrow corner at (16, 3) lands 16dp right and 3dp down.
        _ExternalLink = ImageVector.Builder(
            name = "ExternalLink20",
            defaultWidth = AppIconSize.dp,
            defaultHeight = AppIconSize.dp,
            viewportWidth = AppIconSize,
            viewportHeight = AppIconSize
        ).apply {
            // Arrow: a 2-unit-thick corner from (11, 3) to (16, 3) to (17, 9), plus a shaft
            // running from (15, 6.414) down to about (8, 12), with rounded ends made by the
            // curves.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                pathBuilder = {
                    moveTo(11f, 3f)
                    curveTo(10.448f, 3f, 10f, 3.448f, 10f, 4f)
                    curveTo(10f, 4.552f, 10.448f, 5f, 11f, 5f)
                    horizontalLineTo(13.586f)
                    lineTo(7.293f, 11.293f)
                    curveTo(6.902f, 11.683f, 6.902f, 12.317f, 7.293f, 12.707f)
                    curveTo(7.683f, 13.098f, 8.317f, 13.098f, 8.707f, 12.707f)
                    lineTo(15f, 6.414f)
                    verticalLineTo(9f)
                    curveTo(15f, 9.552f, 15.448f, 10f, 16f, 10f)
                    curveTo(16.552f, 10f, 17f, 9.552f, 17f, 9f)
                    verticalLineTo(4f)
                    curveTo(17f, 3.448f, 16.552f, 3f, 16f, 3f)
                    horizontalLineTo(11f)
                    close()
                }
            )

            // Frame: a 2-unit-thick band whose outer edge spans 3–15 by 5–17 and inner edge 5–13
            // by 7–15, left open between x 9 and 13 on top and y 7 and 11 on the right.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                pathBuilder = {
                    moveTo(5f, 5f)
                    curveTo(3.895f, 5f, 3f, 5.895f, 3f, 7f)
                    verticalLineTo(15f)
                    curveTo(3f, 16.105f, 3.895f, 17f, 5f, 17f)
                    horizontalLineTo(13f)
                    curveTo(14.105f, 17f, 15f, 16.105f, 15f, 15f)
                    verticalLineTo(12f)
                    curveTo(15f, 11.448f, 14.552f, 11f, 14f, 11f)
                    curveTo(13.448f, 11f, 13f, 11.448f, 13f, 12f)
                    verticalLineTo(15f)
                    horizontalLineTo(5f)
                    verticalLineTo(7f)
                    lineTo(8f, 7f)
                    curveTo(8.552f, 7f, 9f, 6.552f, 9f, 6f)
                    curveTo(9f, 5.448f, 8.552f, 5f, 8f, 5f)
                    horizontalLineTo(5f)
                    close()
                }
            )
        }.build()

        return _ExternalLink!!
    }

/**
 * Stays null until the first read of ExternalLink, then holds the one built vector.
 */
private var _ExternalLink: ImageVector? = null

private const val AppIconSize: Float = 20f
