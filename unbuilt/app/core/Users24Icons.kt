/*
 * Builds the 24 by 24 dp "Users24" icon on first access and reuses it through cachedIcon
 * afterwards. Only the stroke is visible: the fill is fully transparent, and the stroke is 2 wide
 * with round caps and joins. The viewport is also 24 by 24, so one path unit is one dp. The four
 * subpaths draw two heads and two bodies, and the right figure's shapes stay open where they meet
 * the left figure.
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
 * Shared by every IconScope receiver and accessed without synchronisation, so two first reads at
 * once may each build an icon, and the last write is kept.
 */
var cachedIcon: ImageVector? = null

val IconScope.Users24: ImageVector
    get() {
        val current = cachedIcon
        if (current != null) return current

        return ImageVector.Builder(
            name = "Users24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).addPath(
            pathData = PathBuilder().apply {
                // Right head: an arc of the radius-4 circle centred at (15, 7), ending at x = 12
                // where it meets the left head.
                moveTo(12.0f, 4.354f)
                curveTo(12.733f, 3.524f, 13.805f, 3.0f, 15.0f, 3.0f)
                curveTo(17.209f, 3.0f, 19.0f, 4.791f, 19.0f, 7.0f)
                curveTo(19.0f, 9.209f, 17.209f, 11.0f, 15.0f, 11.0f)
                curveTo(13.805f, 11.0f, 12.733f, 10.476f, 12.0f, 9.646f)
                // Left body: a half circle of radius 6 centred at (9, 20), closed along y = 21.
                moveTo(15.0f, 21.0f)
                horizontalLineTo(3.0f)
                verticalLineTo(20.0f)
                curveTo(3.0f, 16.686f, 5.686f, 14.0f, 9.0f, 14.0f)
                curveTo(12.314f, 14.0f, 15.0f, 16.686f, 15.0f, 20.0f)
                verticalLineTo(21.0f)
                close()
                // Right body: an open curve ending at (12, 14.803), on the left body's arc.
                moveTo(15.0f, 21.0f)
                horizontalLineTo(21.0f)
                verticalLineTo(20.0f)
                curveTo(21.0f, 16.686f, 18.314f, 14.0f, 15.0f, 14.0f)
                curveTo(13.907f, 14.0f, 12.882f, 14.292f, 12.0f, 14.803f)
                // Left head: a full circle of radius 4 centred at (9, 7), made of four cubic
                // quarters with control points 2.209 = 4 × 0.5523 from each end.
                moveTo(13.0f, 7.0f)
                curveTo(13.0f, 9.209f, 11.209f, 11.0f, 9.0f, 11.0f)
                curveTo(6.791f, 11.0f, 5.0f, 9.209f, 5.0f, 7.0f)
                curveTo(5.0f, 4.791f, 6.791f, 3.0f, 9.0f, 3.0f)
                curveTo(11.209f, 3.0f, 13.0f, 4.791f, 13.0f, 7.0f)
                close()
            }.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1f,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4f,
        ).build().also { cachedIcon = it }
    }
