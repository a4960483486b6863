/*
 * Builds the 24 by 24 ChevronRight icon once and caches it as an extension property on Icons24. It
 * draws one open, stroked polyline from (9, 5) through (16, 12) to (9, 19), which points right.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var _ChevronRight: ImageVector? = null

val Icons24.ChevronRight: ImageVector
    get() {
        return _ChevronRight ?: ImageVector.Builder(
            name = "ChevronRight24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The fill is fully transparent, so only the 2-unit stroke with round caps and joins
            // shows. The path is never closed, so no edge joins (9, 19) back to (9, 5).
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(9f, 5f)
                lineTo(16f, 12f)
                lineTo(9f, 19f)
            }
        }.build().also {
            _ChevronRight = it
        }
    }
