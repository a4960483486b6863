/*
 * Builds the 24dp minus-in-circle icon once and caches it file-privately for later reads. It
 * strokes a 6-unit bar from (15,12) to (9,12) and a circle of radius 9 around (12,12). The fill
 * has zero alpha, so only the stroke shows.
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

val IconScope.minusCircle: ImageVector
    get() {
        if (cachedIcon != null) return cachedIcon!!

        cachedIcon = ImageVector.Builder(
            name = "MinusCircle24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).addPath(
            pathData = PathBuilder().apply {
                moveTo(15.0f, 12.0f)
                horizontalLineTo(9.0f)
                moveTo(21.0f, 12.0f)
                // Four cubic curves make the circle, one per quadrant; the 4.971 offsets are 9 ×
                // 0.5523, the usual cubic approximation of a quarter arc.
                curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round
        ).build()

        return cachedIcon!!
    }

/**
 * It is separate from the logout icon's cache because each is private to its own file.
 */
private var cachedIcon: ImageVector? = null
