/*
 * Builds a 24 by 24 down-arrow vector on first access and keeps it in a file-private variable, so
 * later reads return the same instance.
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
 * Null until the first read of ArrowDown; the also block after build fills it.
 */
private var arrowDown: ImageVector? = null

public val Icons24.ArrowDown: ImageVector
    get() {
        arrowDown?.let {
            return it
        }
        return ImageVector.Builder(
            name = "ArrowDown24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // Stroke only: the fill colour has zero alpha, so the 2-unit round-capped lines are
            // all that show.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Three open strokes share the tip at (12, 21): the right arm from (19, 14), the
                // left arm out to (5, 14) and the shaft up to (12, 3). y grows downward, so the
                // tip sits at the bottom.
                moveTo(19f, 14f)
                lineTo(12f, 21f)
                moveTo(12f, 21f)
                lineTo(5f, 14f)
                moveTo(12f, 21f)
                lineTo(12f, 3f)
            }
        }.build().also { arrowDown = it }
    }
