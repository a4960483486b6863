/*
 * Builds the 24dp cloud-with-down-arrow vector icon once and caches it in a module-wide variable
 * that shares the property's name. The getter returns the cached instance when one is set.
 * Otherwise it builds the image from one stroked path, stores it and returns it. Because the cache
 * is internal, any module code that assigns it changes what later reads return. Nothing serialises
 * the check and the store, so two callers reading before the first store can each build a copy.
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
 * Lazily filled cache for the icon below. It is internal, so other files in the module can read or
 * replace it.
 */
internal var cloudArrowDown: ImageVector?=null
 val IconScope.cloudArrowDown: ImageVector
    @Suppress("OPT_IN_USAGE")
    get() {
        // The package-qualified name picks the top-level variable rather than the extension
        // property of the same name.
        val cached = app.core.cloudArrowDown
        if (cached != null) {
            return cached
        }

        // With the viewport equal to the default size, one path unit draws as one dp.
        val icon = ImageVector.Builder(
            name = "CloudArrowDown24",
            defaultWidth = 24f.dp,
            defaultHeight = 24f.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Color(0) is fully transparent, so the fill draws nothing and only the 2-unit round
            // stroke is visible.
            val fill = SolidColor(Color(0))
            val stroke = SolidColor(Color(4293916151L))

            // One path carries four subpaths: the shaft at x 12 from y 9.75 down to 16.5, two
            // arrowhead strokes from the tip at (12,16.5) out to x 9 and 15, and the closed cloud
            // outline whose base runs along y 19.5 from x 18 back to 6.75. The arrow is drawn
            // inside the cloud.
            path(
                name = "",
                fill = fill,
                pathFillType = PathFillType.NonZero,
                stroke = stroke,
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                pathBuilder = {
                    moveTo(12.0f, 9.75f)
                    verticalLineTo(16.5f)
                    moveTo(12.0f, 16.5f)
                    lineTo(9.0f, 13.5f)
                    moveTo(12.0f, 16.5f)
                    lineTo(15.0f, 13.5f)
                    moveTo(6.75f, 19.5f)
                    curveTo(4.265f, 19.5f, 2.25f, 17.485f, 2.25f, 15.0f)
                    curveTo(2.25f, 13.007f, 3.546f, 11.317f, 5.34f, 10.725f)
                    curveTo(5.281f, 10.409f, 5.25f, 10.083f, 5.25f, 9.75f)
                    curveTo(5.25f, 6.851f, 7.601f, 4.5f, 10.5f, 4.5f)
                    curveTo(12.931f, 4.5f, 14.976f, 6.153f, 15.574f, 8.396f)
                    curveTo(15.865f, 8.301f, 16.177f, 8.25f, 16.5f, 8.25f)
                    curveTo(18.157f, 8.25f, 19.5f, 9.593f, 19.5f, 11.25f)
                    curveTo(19.5f, 11.598f, 19.441f, 11.932f, 19.332f, 12.243f)
                    curveTo(20.745f, 12.781f, 21.75f, 14.148f, 21.75f, 15.75f)
                    curveTo(21.75f, 17.821f, 20.071f, 19.5f, 18.0f, 19.5f)
                    horizontalLineTo(6.75f)
                    close()
                }
            )
        }.build()

        // Stored after the first build so that later reads return this instance.
        app.core.cloudArrowDown = icon
        return icon
    }
