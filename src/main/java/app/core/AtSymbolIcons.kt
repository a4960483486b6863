/*
 * Builds a 24 dp at-sign icon once, lazily, and caches it in a file-level variable. Later reads
 * reuse the same ImageVector. The icon is drawn as a single stroked path: an inner circle, an
 * outer arc that runs from its right edge, and a short vertical stem.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

/**
 * Stays null until the first read of atSymbol, which fills it.
 */
private var cachedAtSymbol: ImageVector? = null

val IconScope.atSymbol: ImageVector
    get() {
        // The value is copied to a local so the null check and the return see the same value.
        val cached = cachedAtSymbol
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "AtSymbol24",
            defaultWidth = Dp(24.0f),
            defaultHeight = Dp(24.0f),
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        )
        // Color(0) has zero alpha, so the path is effectively unfilled and only the stroke shows.
        val fill = SolidColor(Color(0))
        val stroke = SolidColor(Color(0xFFEFF5F7))
        val pathBuilder = PathBuilder()
        // Inner circle centred at (12, 12) with radius 4.5, drawn as four cubic quarter-curves.
        pathBuilder.moveTo(16.5f, 12.0f)
        pathBuilder.curveTo(16.5f, 14.485f, 14.485f, 16.5f, 12.0f, 16.5f)
        pathBuilder.curveTo(9.515f, 16.5f, 7.5f, 14.485f, 7.5f, 12.0f)
        pathBuilder.curveTo(7.5f, 9.515f, 9.515f, 7.5f, 12.0f, 7.5f)
        pathBuilder.curveTo(14.485f, 7.5f, 16.5f, 9.515f, 16.5f, 12.0f)
        pathBuilder.close()
        // Starts again at the circle's rightmost point and bends down and out into the large outer
        // arc.
        pathBuilder.moveTo(16.5f, 12.0f)
        pathBuilder.curveTo(16.5f, 13.657f, 17.507f, 15.0f, 18.75f, 15.0f)
        pathBuilder.curveTo(19.993f, 15.0f, 21.0f, 13.657f, 21.0f, 12.0f)
        pathBuilder.curveTo(21.0f, 9.697f, 20.121f, 7.393f, 18.364f, 5.636f)
        pathBuilder.curveTo(14.849f, 2.121f, 9.151f, 2.121f, 5.636f, 5.636f)
        pathBuilder.curveTo(2.121f, 9.151f, 2.121f, 14.849f, 5.636f, 18.364f)
        pathBuilder.curveTo(9.151f, 21.879f, 14.849f, 21.879f, 18.364f, 18.364f)
        // Stem runs from (16.5, 12) up to y = 8.25, joining the inner circle to the outer arc.
        pathBuilder.moveTo(16.5f, 12.0f)
        pathBuilder.verticalLineTo(8.25f)
        builder.addPath(
            pathData = pathBuilder.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = fill,
            fillAlpha = 1.0f,
            stroke = stroke,
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f
        )
        val vector = builder.build()
        // Cached so that later getter calls skip rebuilding the path.
        cachedAtSymbol = vector
        return vector
    }
