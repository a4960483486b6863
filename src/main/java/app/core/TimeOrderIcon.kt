/*
 * Builds a 24×24 vector icon from two filled outlines and caches it for reuse. The public
 * extension getter creates the `ImageVector` on its first read and stores it in the private
 * `_timeOrder` field. Every later read returns that same instance, so the path data is only parsed
 * once per process. Both outlines sit in a single `path` call and are drawn in one solid colour
 * with no stroke.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Read-only extension property: the first read builds the vector, and later reads return the
 * cached one.
 */
public val AppIcons.TimeOrder: ImageVector
    get() {
        if (_timeOrder != null) {
            // `!!` is needed because Kotlin cannot smart-cast a mutable top-level `var` after a
            // null check.
            return _timeOrder!!
        }
        // The default size is 24dp over a 24-unit viewport, so at default size one viewport unit
        // is 1dp. Drawn at 48dp, the point (12, 3) lands at (24dp, 6dp).
        _timeOrder = Builder(
            name = "TimeOrder24", defaultWidth = 24.0.dp, defaultHeight = 24.0
                .dp, viewportWidth = 24.0f, viewportHeight = 24.0f
        ).apply {
            // `stroke` is null, so the stroke width, cap, join and miter values have no visible
            // effect. `NonZero` decides how the two closed subpaths fill where they overlap.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)), stroke = null, strokeLineWidth = 0.0f,
                strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f,
                pathFillType = NonZero
            ) {
                moveTo(12.0f, 3.0f)
                curveTo(9.436f, 3.007f, 6.973f, 3.999f, 5.12f, 5.77f)
                verticalLineTo(4.0f)
                // Each pair of `curveTo` calls rounds a corner with radius 1. For example, (5.12,
                // 4) goes through (4.12, 3) to (3.12, 4), which gives the 2-unit-wide stem a round
                // end.
                curveTo(5.12f, 3.735f, 5.015f, 3.48f, 4.827f, 3.293f)
                curveTo(4.64f, 3.105f, 4.385f, 3.0f, 4.12f, 3.0f)
                curveTo(3.855f, 3.0f, 3.6f, 3.105f, 3.413f, 3.293f)
                curveTo(3.225f, 3.48f, 3.12f, 3.735f, 3.12f, 4.0f)
                verticalLineTo(8.5f)
                curveTo(3.12f, 8.765f, 3.225f, 9.02f, 3.413f, 9.207f)
                curveTo(3.6f, 9.395f, 3.855f, 9.5f, 4.12f, 9.5f)
                horizontalLineTo(8.62f)
                curveTo(8.885f, 9.5f, 9.14f, 9.395f, 9.327f, 9.207f)
                curveTo(9.515f, 9.02f, 9.62f, 8.765f, 9.62f, 8.5f)
                curveTo(9.62f, 8.235f, 9.515f, 7.98f, 9.327f, 7.793f)
                curveTo(9.14f, 7.605f, 8.885f, 7.5f, 8.62f, 7.5f)
                horizontalLineTo(6.22f)
                curveTo(7.506f, 6.156f, 9.22f, 5.303f, 11.066f, 5.086f)
                curveTo(12.914f, 4.869f, 14.778f, 5.302f, 16.341f, 6.311f)
                curveTo(17.903f, 7.32f, 19.065f, 8.842f, 19.626f, 10.615f)
                curveTo(20.188f, 12.388f, 20.115f, 14.301f, 19.418f, 16.025f)
                curveTo(18.722f, 17.75f, 17.447f, 19.178f, 15.812f, 20.064f)
                curveTo(14.177f, 20.951f, 12.285f, 21.239f, 10.46f, 20.881f)
                curveTo(8.635f, 20.523f, 6.991f, 19.541f, 5.813f, 18.102f)
                curveTo(4.634f, 16.664f, 3.993f, 14.86f, 4.0f, 13.0f)
                curveTo(4.0f, 12.735f, 3.895f, 12.48f, 3.707f, 12.293f)
                curveTo(3.52f, 12.105f, 3.265f, 12.0f, 3.0f, 12.0f)
                curveTo(2.735f, 12.0f, 2.48f, 12.105f, 2.293f, 12.293f)
                curveTo(2.105f, 12.48f, 2.0f, 12.735f, 2.0f, 13.0f)
                curveTo(2.0f, 14.978f, 2.586f, 16.911f, 3.685f, 18.556f)
                curveTo(4.784f, 20.2f, 6.346f, 21.482f, 8.173f, 22.239f)
                curveTo(10.0f, 22.996f, 12.011f, 23.194f, 13.951f, 22.808f)
                curveTo(15.891f, 22.422f, 17.673f, 21.47f, 19.071f, 20.071f)
                curveTo(20.47f, 18.673f, 21.422f, 16.891f, 21.808f, 14.951f)
                curveTo(22.194f, 13.011f, 21.996f, 11.0f, 21.239f, 9.173f)
                curveTo(20.482f, 7.346f, 19.2f, 5.784f, 17.556f, 4.685f)
                curveTo(15.911f, 3.586f, 13.978f, 3.0f, 12.0f, 3.0f)
                close()
                // The second subpath is a closed L-shape. A vertical bar spans x 11–13 from y 10
                // to 13, and it joins a horizontal bar spanning y 12–14 out to x 16. Every end is
                // rounded with radius 1.
                moveTo(12.0f, 9.0f)
                curveTo(11.735f, 9.0f, 11.48f, 9.105f, 11.293f, 9.293f)
                curveTo(11.105f, 9.48f, 11.0f, 9.735f, 11.0f, 10.0f)
                verticalLineTo(13.0f)
                curveTo(11.0f, 13.265f, 11.105f, 13.52f, 11.293f, 13.707f)
                curveTo(11.48f, 13.895f, 11.735f, 14.0f, 12.0f, 14.0f)
                horizontalLineTo(15.0f)
                curveTo(15.265f, 14.0f, 15.52f, 13.895f, 15.707f, 13.707f)
                curveTo(15.895f, 13.52f, 16.0f, 13.265f, 16.0f, 13.0f)
                curveTo(16.0f, 12.735f, 15.895f, 12.48f, 15.707f, 12.293f)
                curveTo(15.52f, 12.105f, 15.265f, 12.0f, 15.0f, 12.0f)
                horizontalLineTo(13.0f)
                verticalLineTo(10.0f)
                curveTo(13.0f, 9.735f, 12.895f, 9.48f, 12.707f, 9.293f)
                curveTo(12.52f, 9.105f, 12.265f, 9.0f, 12.0f, 9.0f)
                close()
            }
        }
            .build()
        // From here on `_timeOrder` is non-null, so this `!!` cannot throw.
        return _timeOrder!!
    }

/**
 * Cache for the built icon: it is null until the first read of `TimeOrder` and is never reset
 * afterwards.
 */
private var _timeOrder: ImageVector? = null
