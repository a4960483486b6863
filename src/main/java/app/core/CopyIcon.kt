/*
 * Builds a 24 by 24 outlined copy icon as a Compose ImageVector on the first request and keeps it
 * in the object's field, so every later call returns that same instance. The single path has a
 * transparent fill and a 2-unit round stroke. It draws a partial back sheet and a closed front
 * rounded square.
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

object CopyIcon {
    /**
     * Stays null until the first getCopyIcon call builds the vector, and is never reset after
     * that.
     */
    private var cachedCopyIcon: ImageVector? = null

    fun IconScope.getCopyIcon(): ImageVector {
        cachedCopyIcon?.let { return it }

        val icon = ImageVector.Builder(
            name = "Copy24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The back outline is open: it starts at (8,16), runs round the top-left sheet
                    // with radius-2 corners and stops at (16,8), where the front square begins.
                    moveTo(8f, 16f)
                    horizontalLineTo(6f)
                    curveTo(4.895f, 16f, 4f, 15.105f, 4f, 14f)
                    verticalLineTo(6f)
                    curveTo(4f, 4.895f, 4.895f, 4f, 6f, 4f)
                    horizontalLineTo(14f)
                    curveTo(15.105f, 4f, 16f, 4.895f, 16f, 6f)
                    verticalLineTo(8f)
                    // The front square spans 8 to 20 on both axes. Each corner's control points
                    // sit 1.105 from its endpoints, the usual cubic approximation of a radius-2
                    // quarter circle.
                    moveTo(10f, 20f)
                    horizontalLineTo(18f)
                    curveTo(19.105f, 20f, 20f, 19.105f, 20f, 18f)
                    verticalLineTo(10f)
                    curveTo(20f, 8.895f, 19.105f, 8f, 18f, 8f)
                    horizontalLineTo(10f)
                    curveTo(8.895f, 8f, 8f, 8.895f, 8f, 10f)
                    verticalLineTo(18f)
                    curveTo(8f, 19.105f, 8.895f, 20f, 10f, 20f)
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
            )
        }.build()

        cachedCopyIcon = icon
        return icon
    }
}
