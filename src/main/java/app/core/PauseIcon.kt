/*
 * Builds a 20 by 20 dp pause glyph of two rounded vertical bars on first access and keeps it in a
 * file-level cache. Later reads of the extension property return the cached ImageVector instead of
 * building the path again.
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

val IconScope.pauseIcon: ImageVector
    get() {
        // A non-null cache short-circuits the build, and the IconScope receiver is not consulted
        // in either branch.
        if (cachedPauseIcon != null) {
            return cachedPauseIcon!!
        } else {
            // The viewport equals the default size, so one path unit maps to one dp.
            return ImageVector.Builder(
                name = "Pause20",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f
            ).apply {
                // Only a fill is set; with stroke null, the stroke width, cap, join and miter
                // values draw nothing.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    fillAlpha = 1f,
                    stroke = null,
                    strokeAlpha = 1f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The first bar spans x 5 to 8 and y 3 to 17, with corners rounded by 0.75
                    // units, for example from (5.75, 3) curving to (5, 3.75).
                    moveTo(5.75f, 3.0f)
                    curveTo(5.551f, 3.0f, 5.36f, 3.079f, 5.22f, 3.22f)
                    curveTo(5.079f, 3.36f, 5.0f, 3.551f, 5.0f, 3.75f)
                    verticalLineTo(16.25f)
                    curveTo(5.0f, 16.664f, 5.336f, 17.0f, 5.75f, 17.0f)
                    horizontalLineTo(7.25f)
                    curveTo(7.449f, 17.0f, 7.64f, 16.921f, 7.78f, 16.78f)
                    curveTo(7.921f, 16.64f, 8.0f, 16.449f, 8.0f, 16.25f)
                    verticalLineTo(3.75f)
                    curveTo(8.0f, 3.551f, 7.921f, 3.36f, 7.78f, 3.22f)
                    curveTo(7.64f, 3.079f, 7.449f, 3.0f, 7.25f, 3.0f)
                    horizontalLineTo(5.75f)
                    close()
                    // The second bar repeats the shape shifted 7 units right, x 12 to 15, leaving
                    // a 4-unit gap between the bars.
                    moveTo(12.75f, 3.0f)
                    curveTo(12.551f, 3.0f, 12.36f, 3.079f, 12.22f, 3.22f)
                    curveTo(12.079f, 3.36f, 12.0f, 3.551f, 12.0f, 3.75f)
                    verticalLineTo(16.25f)
                    curveTo(12.0f, 16.664f, 12.336f, 17.0f, 12.75f, 17.0f)
                    horizontalLineTo(14.25f)
                    curveTo(14.449f, 17.0f, 14.64f, 16.921f, 14.78f, 16.78f)
                    curveTo(14.921f, 16.64f, 15.0f, 16.449f, 15.0f, 16.25f)
                    verticalLineTo(3.75f)
                    curveTo(15.0f, 3.551f, 14.921f, 3.36f, 14.78f, 3.22f)
                    curveTo(14.64f, 3.079f, 14.449f, 3.0f, 14.25f, 3.0f)
                    horizontalLineTo(12.75f)
                    close()
                }
            }.build().also { cachedPauseIcon = it }
        }
    }

/**
 * File-private and top-level, so one cached value serves every IconScope receiver.
 */
private var cachedPauseIcon: ImageVector? = null
