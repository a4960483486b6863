/*
 * Builds a 24 dp icon of a circle with a diagonal handle the first time it is read, then stores it
 * in a file-level variable so later reads of searchIcon reuse that one ImageVector.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var _searchIcon: ImageVector? = null

val IconScope.searchIcon: ImageVector
    get() {
        // Returns the stored vector once a first read has built it.
        _searchIcon?.let { return it }

        return ImageVector.Builder(
            name = "Search24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // A fill with zero alpha leaves the circle's inside unpainted, so only the 2-unit
            // round stroke shows.
            val fill = SolidColor(Color(0x00000000))
            val stroke = SolidColor(Color(0xFFEFF5F7))
            addPath(
                pathData = PathBuilder().apply {
                    // Draws the handle from the bottom-right point (21,21) in to (15,15).
                    moveTo(21f, 21f)
                    lineTo(15f, 15f)
                    // Four cubic quarter arcs starting at (17,10) approximate a circle of radius 7
                    // centred at (10,10); 3.866 is 0.5523 × 7, the usual control-point offset.
                    moveTo(17f, 10f)
                    curveTo(17f, 13.866f, 13.866f, 17f, 10f, 17f)
                    curveTo(6.134f, 17f, 3f, 13.866f, 3f, 10f)
                    curveTo(3f, 6.134f, 6.134f, 3f, 10f, 3f)
                    curveTo(13.866f, 3f, 17f, 6.134f, 17f, 10f)
                    close()
                }.nodes,
                fill = fill,
                stroke = stroke,
                strokeLineWidth = 2f,
                pathFillType = PathFillType.NonZero,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                name = ""
            )
        }.build().also { _searchIcon = it }
    }
