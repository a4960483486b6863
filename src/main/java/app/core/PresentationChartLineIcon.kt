/*
 * Builds and caches a 24×24 stroke-only vector icon. It shows a board with rounded lower corners
 * hanging from a top bar, a stand with two legs and feet, and a rising line chart on the board.
 * The geometry is a chain of separate open subpaths, stroked in a light, opaque color with round
 * caps. There is no fill.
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
 * This cache is separate from the one in EditAltIcon.kt, because each top-level private property
 * is scoped to its own file.
 */
private var cachedIcon: ImageVector? = null

val IconScope.presentationChartLine: ImageVector
    get() {
        // The vector is built on the first read only. Later reads return the stored instance.
        return cachedIcon ?: ImageVector.Builder(
            name = "PresentationChartLine24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Left side of the board: it runs down from the top bar at x=3.75 and rounds a
                    // 2.25-unit corner into the bottom edge, ending at x=8.25.
                    moveTo(3.75f, 3f)
                    verticalLineTo(14.25f)
                    curveTo(3.75f, 15.493f, 4.757f, 16.5f, 6f, 16.5f)
                    horizontalLineTo(8.25f)
                    // Each moveTo starts a new subpath. The top bar is made of three pieces, from
                    // 2.25 to 3.75, from 3.75 to 20.25 and from 20.25 to 21.75, so the bar
                    // overhangs both sides by 1.5 units.
                    moveTo(3.75f, 3f)
                    horizontalLineTo(2.25f)
                    moveTo(3.75f, 3f)
                    horizontalLineTo(20.25f)
                    moveTo(20.25f, 3f)
                    horizontalLineTo(21.75f)
                    // The right side mirrors the left side. It ends at x=15.75, so the bottom edge
                    // spans 8.25 to 15.75.
                    moveTo(20.25f, 3f)
                    verticalLineTo(14.25f)
                    curveTo(20.25f, 15.493f, 19.243f, 16.5f, 18f, 16.5f)
                    horizontalLineTo(15.75f)
                    moveTo(8.25f, 16.5f)
                    horizontalLineTo(15.75f)
                    // The stand legs slope outward by 1 unit from the board's bottom edge to
                    // y=19.5. A crossbar joins them there, and the feet continue another 0.5 units
                    // outward to y=21.
                    moveTo(8.25f, 16.5f)
                    lineTo(7.25f, 19.5f)
                    moveTo(15.75f, 16.5f)
                    lineTo(16.75f, 19.5f)
                    moveTo(16.75f, 19.5f)
                    lineTo(17.25f, 21f)
                    moveTo(16.75f, 19.5f)
                    horizontalLineTo(7.25f)
                    moveTo(7.25f, 19.5f)
                    lineTo(6.75f, 21f)
                    // Chart line: it rises to (10.5,9), dips to (12.648,11.148), then curves up to
                    // (16.5,7.605). The path is never closed, so only the stroke is visible.
                    moveTo(7.5f, 12f)
                    lineTo(10.5f, 9f)
                    lineTo(12.648f, 11.148f)
                    curveTo(13.654f, 9.703f, 14.97f, 8.49f, 16.5f, 7.605f)
                }.nodes,
                name = "",
                fill = SolidColor(Color(0)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            )
        }.build().also { cachedIcon = it }
    }
