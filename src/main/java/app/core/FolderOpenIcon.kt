/*
 * Lazily builds and caches a 24×24 open-folder outline exposed on IconScope. It uses the same
 * cache-then-build getter as the other icons. The path is stroked rather than filled: the fill is
 * Color(0), which is fully transparent, and the stroke is 2 units wide with round caps and joins.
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
 * Null until folderOpen is first read; afterwards it holds the built vector, so later reads skip
 * rebuilding.
 */
private var folderOpenVector: ImageVector? = null

@Suppress("ObjectPropertyName")
public val IconScope.folderOpen: ImageVector
    get() {
        // Reading into a local val lets the null check smart-cast and return the cached vector
        // directly.
        val current = folderOpenVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "FolderOpen24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The path is three open subpaths, each starting at (3.75, 9.776). The first
                    // draws the rim line across to (20.25, 9.776). The second draws the front tray
                    // down to y 20.25. The third draws the back panel, with its tab rising to y
                    // 3.75. The round caps make the three strokes meet cleanly at the shared
                    // point.
                    moveTo(3.75f, 9.776f)
                    curveTo(3.862f, 9.759f, 3.977f, 9.75f, 4.094f, 9.75f)
                    horizontalLineTo(19.906f)
                    curveTo(20.023f, 9.75f, 20.138f, 9.759f, 20.25f, 9.776f)
                    // moveTo starts a new subpath, so no stroke is drawn back from (20.25, 9.776)
                    // to the left edge.
                    moveTo(3.75f, 9.776f)
                    curveTo(2.554f, 9.959f, 1.69f, 11.079f, 1.867f, 12.318f)
                    lineTo(2.724f, 18.318f)
                    curveTo(2.882f, 19.427f, 3.832f, 20.25f, 4.951f, 20.25f)
                    horizontalLineTo(19.049f)
                    curveTo(20.168f, 20.25f, 21.118f, 19.427f, 21.276f, 18.318f)
                    lineTo(22.133f, 12.318f)
                    curveTo(22.31f, 11.079f, 21.446f, 9.959f, 20.25f, 9.776f)
                    // Restarts at the same left point so the back panel and tab are drawn as their
                    // own stroke, rising from 9.776 to 6.
                    moveTo(3.75f, 9.776f)
                    verticalLineTo(6f)
                    curveTo(3.75f, 4.757f, 4.757f, 3.75f, 6f, 3.75f)
                    horizontalLineTo(9.879f)
                    curveTo(10.276f, 3.75f, 10.658f, 3.908f, 10.939f, 4.189f)
                    lineTo(13.061f, 6.311f)
                    curveTo(13.342f, 6.592f, 13.724f, 6.75f, 14.121f, 6.75f)
                    horizontalLineTo(18f)
                    curveTo(19.243f, 6.75f, 20.25f, 7.757f, 20.25f, 9f)
                    verticalLineTo(9.776f)
                }.nodes,
                fill = SolidColor(Color(0)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            )
        }.build().also { folderOpenVector = it }
    }
