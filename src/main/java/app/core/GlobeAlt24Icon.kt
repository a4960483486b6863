/*
 * Lazily builds a 24-by-24 outline globe icon and caches it in a private top-level variable, so
 * only the first property read constructs the path. The globe is one stroked path made of several
 * open subpaths, each begun by moveTo. Together they draw the outer circle as quarter arcs, plus
 * an equator and two meridians.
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

/**
 * Holds the cached vector and stays null until the getter first runs.
 */
private var globeAlt24: ImageVector? = null

public val IconScope.GlobeAlt24: ImageVector
    get() {
        val cached = globeAlt24
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "GlobeAlt24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        )
        val fillColor = SolidColor(Color(0))
        val strokeColor = SolidColor(Color(4293916151L))
        val pathBuilder = PathBuilder()
        // The outer circle, of radius 9 about (12,12), is drawn as four separate quarter arcs
        // spread through the path, each starting at its own moveTo.
        pathBuilder.moveTo(21.0f, 12.0f)
        pathBuilder.curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
        pathBuilder.moveTo(21.0f, 12.0f)
        pathBuilder.curveTo(21.0f, 7.029f, 16.971f, 3.0f, 12.0f, 3.0f)
        pathBuilder.moveTo(21.0f, 12.0f)
        // The equator is a straight line across the full width, from x 21 to x 3 at y 12.
        pathBuilder.horizontalLineTo(3.0f)
        pathBuilder.moveTo(12.0f, 21.0f)
        pathBuilder.curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
        pathBuilder.moveTo(12.0f, 21.0f)
        // The meridians are two lens-shaped curves from the bottom (12,21) to the top (12,3),
        // bulging out to x 15 and to x 9.
        pathBuilder.curveTo(13.657f, 21.0f, 15.0f, 16.971f, 15.0f, 12.0f)
        pathBuilder.curveTo(15.0f, 7.029f, 13.657f, 3.0f, 12.0f, 3.0f)
        pathBuilder.moveTo(12.0f, 21.0f)
        pathBuilder.curveTo(10.343f, 21.0f, 9.0f, 16.971f, 9.0f, 12.0f)
        pathBuilder.curveTo(9.0f, 7.029f, 10.343f, 3.0f, 12.0f, 3.0f)
        pathBuilder.moveTo(3.0f, 12.0f)
        pathBuilder.curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fillColor,
            fillAlpha = 1.0f,
            stroke = strokeColor,
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f
        )
        val vector = builder.build()
        globeAlt24 = vector
        return vector
    }
