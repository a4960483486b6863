/*
 * Lazily builds and caches a 20 dp stroked vector icon of an arrow pointing up and to the left,
 * exposed as an extension property on IconScope20. The first read builds the ImageVector and
 * stores it in a file-private nullable variable, and later reads return that same instance.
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
 * Cache for the built icon; it stays null until the getter's first call fills it.
 */
@Suppress("ObjectPropertyName", "DEPRECATION")
private var _ArrowUpLeft: ImageVector? = null

val IconScope20.ArrowUpLeft: ImageVector
    get() {
        if (_ArrowUpLeft != null) return _ArrowUpLeft!!

        _ArrowUpLeft = ImageVector.Builder(
            name = "ArrowUpLeft20", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp, viewportWidth = 20f,
            viewportHeight = 20f
        ).apply {
            // The fill is fully transparent (Color(0x0)), so only the 2-unit round-capped stroke
            // is drawn.
            path(
                fill = SolidColor(Color(0x0)), stroke = SolidColor(Color(0xFFEFF5F7)), strokeLineWidth =
                2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter =
                4.0f, pathFillType = PathFillType.NonZero
            ) {
                // Three open subpaths meet at the tip (6.005, 6.005): a horizontal head arm from x
                // 13.076, a vertical head arm down to y 13.076, and the diagonal shaft out to
                // (14.49, 14.49).
                moveTo(13.076f, 6.005f)
                horizontalLineTo(6.005f)
                moveTo(6.005f, 6.005f)
                verticalLineTo(13.076f)
                moveTo(6.005f, 6.005f)
                lineTo(14.49f, 14.49f)
            }
        }.build()

        return _ArrowUpLeft!!
    }
