/*
 * Builds a 20 by 20 dp stroked arrow pointing down and to the left as a Compose ImageVector,
 * exposed as a property on IconScope20. The vector is built on the first read and kept in a
 * file-level variable, so later reads return the same instance.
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
 * Null until the first read of arrowDownLeft; after that it holds the built vector, which is
 * reused on every later read.
 */
private var arrowDownLeftCache: ImageVector? = null

val IconScope20.arrowDownLeft: ImageVector
    get() {
        if (arrowDownLeftCache != null) {
            return arrowDownLeftCache!!
        }

        arrowDownLeftCache = ImageVector.Builder(
            name = "ArrowDownLeft20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Each of the three strokes starts at the corner (6.005, 14). One runs right
                    // to x 13.076, one runs up to y 6.929, and one runs diagonally to (14.49,
                    // 5.515), so the corner forms the arrow tip.
                    moveTo(13.076f, 14f)
                    horizontalLineTo(6.005f)
                    moveTo(6.005f, 14f)
                    verticalLineTo(6.929f)
                    moveTo(6.005f, 14f)
                    lineTo(14.49f, 5.515f)
                }.nodes,
                name = "",
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                fillAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
        }.build()

        return arrowDownLeftCache!!
    }
