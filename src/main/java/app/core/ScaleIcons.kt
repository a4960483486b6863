/*
 * Builds a 24 by 24 dp outline icon on first read and caches it in a file-level variable, so every
 * later read of scale24 on any IconScope returns the same ImageVector. The single path is
 * stroke-only: its fill color has zero alpha, and the 2-unit stroke with round caps and joins
 * draws every segment. Repeated moveTo calls restart the pen at a shared point so separate open
 * strokes branch from it, and the two close calls seal the outlines that end back where they
 * began.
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
 * Null until scale24 is first read; afterwards holds the built vector.
 */
private var _Scale24: ImageVector? = null

public val IconScope.scale24: ImageVector
    get() {
        // Every read after the first returns here without running the builder.
        if (_Scale24 != null) {
            return _Scale24!!
        }
        
        _Scale24 = ImageVector.Builder(
            name = "Scale24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12f, 3f)
                
                verticalLineTo(20.25f)
                
                // The pen returns to the stem's bottom end twice, once for each curve flaring out
                // to y 21; the curves end at 7.815 and 16.185, mirror images around x 12.
                moveTo(12f, 20.25f)
                
                curveTo(
                    10.528f, 20.25f,
                    9.118f, 20.515f,
                    7.815f, 21f
                )
                
                moveTo(12f, 20.25f)
                
                curveTo(
                    13.472f, 20.25f,
                    14.882f, 20.515f,
                    16.185f, 21f
                )
                
                // The beam starts at x 18.75 and curves through (12, 4.5) to x 5.25, mirrored
                // around x 12. The next moves return to 18.75 to add the short extension to 21.75
                // and the right pan.
                moveTo(18.75f, 4.971f)
                
                curveTo(
                    16.545f, 4.661f,
                    14.291f, 4.5f,
                    12f, 4.5f
                )
                
                curveTo(
                    9.709f, 4.5f,
                    7.455f, 4.661f,
                    5.25f, 4.971f
                )
                
                moveTo(18.75f, 4.971f)
                
                curveTo(
                    19.76f, 5.113f,
                    20.761f, 5.287f,
                    21.75f, 5.491f
                )
                
                moveTo(18.75f, 4.971f)
                
                // Right pan: a line down to y 15.696, curves along a rounded bottom whose lowest
                // point is (18.75, 17.25), then a line back up to the start that close() seals.
                lineTo(21.37f, 15.696f)
                
                curveTo(
                    21.492f, 16.195f,
                    21.264f, 16.724f,
                    20.781f, 16.897f
                )
                
                curveTo(
                    20.147f, 17.126f,
                    19.463f, 17.25f,
                    18.75f, 17.25f
                )
                
                curveTo(
                    18.037f, 17.25f,
                    17.353f, 17.126f,
                    16.719f, 16.897f
                )
                
                curveTo(
                    16.236f, 16.724f,
                    16.008f, 16.195f,
                    16.13f, 15.696f
                )
                
                lineTo(18.75f, 4.971f)
                
                close()
                
                // The left side repeats the right pan shifted 13.5 units left, for example 21.37
                // becomes 7.87, after a short beam extension starting at x 2.25.
                moveTo(2.25f, 5.491f)
                
                curveTo(
                    3.239f, 5.287f,
                    4.24f, 5.113f,
                    5.25f, 4.971f
                )
                
                moveTo(5.25f, 4.971f)
                
                lineTo(7.87f, 15.696f)
                
                curveTo(
                    7.992f, 16.195f,
                    7.764f, 16.724f,
                    7.281f, 16.897f
                )
                
                curveTo(
                    6.647f, 17.126f,
                    5.963f, 17.25f,
                    5.25f, 17.25f
                )
                
                curveTo(
                    4.537f, 17.25f,
                    3.853f, 17.126f,
                    3.219f, 16.897f
                )
                
                curveTo(
                    2.736f, 16.724f,
                    2.508f, 16.195f,
                    2.63f, 15.696f
                )
                
                lineTo(5.25f, 4.971f)
                
                close()
            }
        }.build()
        
        return _Scale24!!
    }
