/*
 * Lazily builds a 24-by-24 outline icon of a check mark inside a circle and caches it in a private
 * top-level variable. The first read of the property assembles one stroked path, and every later
 * read returns that same ImageVector instance.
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
 * Holds the built vector after the first access and stays null until then.
 */
private var checkCircle24: ImageVector? = null

public val IconScope.CheckCircle24: ImageVector
    get() {
        val cached = checkCircle24
        if (cached != null) {
            return cached
        }
        val builder = ImageVector.Builder(
            name = "CheckCircle24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        )
        val fillColor = SolidColor(Color(0))
        val strokeColor = SolidColor(Color(4293916151L))
        val pathBuilder = PathBuilder()
        // The check mark is an open polyline from (9,12) down to (11,14) and up to (15,10).
        pathBuilder.moveTo(9.0f, 12.0f)
        pathBuilder.lineTo(11.0f, 14.0f)
        pathBuilder.lineTo(15.0f, 10.0f)
        pathBuilder.moveTo(21.0f, 12.0f)
        // These four cubic curves approximate a circle of radius 9 centered at (12,12), starting
        // and ending at (21,12). The values 16.971 and 7.029 are 12 plus and minus the
        // control-point offset.
        pathBuilder.curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
        pathBuilder.curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
        pathBuilder.curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
        pathBuilder.curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
        pathBuilder.close()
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
        checkCircle24 = vector
        return vector
    }
