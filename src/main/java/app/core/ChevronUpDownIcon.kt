/*
 * Lazily builds and caches a 20 by 20 vector image of two chevrons, one pointing up above one
 * pointing down, and exposes it as an extension property on IconScope. The first read builds the
 * ImageVector with a single filled path and stores it in the file-private field. Every later read
 * returns that stored instance.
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
 * Holds the built image once the getter has run; null means it has not been built yet.
 */
private var _chevronUpDown: ImageVector? = null

public val IconScope.`ChevronUpDown`: ImageVector
    get() {
        // Later reads return the stored image rather than running the builder again.
        if (_chevronUpDown != null) {
            return _chevronUpDown!!
        }
        // The viewport matches the default size, so one path unit is one dp when the icon is drawn
        // at its default size.
        _chevronUpDown =
            ImageVector.Builder(
                name = "ChevronUpDown20",
                defaultWidth = 20.0.dp,
                defaultHeight = 20.0.dp,
                viewportWidth = 20.0f,
                viewportHeight = 20.0f,
            ).apply {
                // Both chevrons are separate closed subpaths of this one path, filled with a fixed
                // opaque color.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    // Upper chevron, with its tip at (10,3) and its inner notch at (10,5.414).
                    // Each inner edge runs 2.293 across and 2.293 down, for example from
                    // (10,5.414) to (7.707,7.707), so it slopes at 45 degrees. The curves round
                    // off the tip and both arm ends.
                    moveTo(10.0f, 3.0f)
                    curveTo(10.265f, 3.0f, 10.52f, 3.105f, 10.707f, 3.293f)
                    lineTo(13.707f, 6.293f)
                    curveTo(14.098f, 6.683f, 14.098f, 7.317f, 13.707f, 7.707f)
                    curveTo(13.317f, 8.098f, 12.683f, 8.098f, 12.293f, 7.707f)
                    lineTo(10.0f, 5.414f)
                    lineTo(7.707f, 7.707f)
                    curveTo(7.317f, 8.098f, 6.683f, 8.098f, 6.293f, 7.707f)
                    curveTo(5.902f, 7.317f, 5.902f, 6.683f, 6.293f, 6.293f)
                    lineTo(9.293f, 3.293f)
                    curveTo(9.48f, 3.105f, 9.735f, 3.0f, 10.0f, 3.0f)
                    close()
                    // Lower chevron, mirroring the upper one about y = 10. Its notch is at
                    // (10,14.586), which is 20 minus 5.414, and its tip is rounded near (10,17).
                    moveTo(6.293f, 12.293f)
                    curveTo(6.683f, 11.902f, 7.317f, 11.902f, 7.707f, 12.293f)
                    lineTo(10.0f, 14.586f)
                    lineTo(12.293f, 12.293f)
                    curveTo(12.683f, 11.902f, 13.317f, 11.902f, 13.707f, 12.293f)
                    curveTo(14.098f, 12.683f, 14.098f, 13.317f, 13.707f, 13.707f)
                    lineTo(10.707f, 16.707f)
                    curveTo(10.317f, 17.098f, 9.683f, 17.098f, 9.293f, 16.707f)
                    lineTo(6.293f, 13.707f)
                    curveTo(5.902f, 13.317f, 5.902f, 12.683f, 6.293f, 12.293f)
                    close()
                }
            }.build()

        return _chevronUpDown!!
    }
