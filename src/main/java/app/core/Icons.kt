/*
 * Builds a 24-by-24 vector icon of three horizontal dots the first time DotsHorizontal is read. It
 * keeps the icon in the file-private cachedIcon and returns that same instance on every later
 * read. Each dot is a radius-1 circle centred at x 5, 12 and 19 on y 12. Each dot is drawn once as
 * a filled shape and again as a 2-unit round stroke over the same outline. The receiver is never
 * read, so every IconScope shares the one cached vector.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IconScope.DotsHorizontal: ImageVector
    get() {
        // Later reads skip the builder; cachedIcon is only assigned below, so once it is non-null
        // it stays that instance.
        if (cachedIcon != null) return cachedIcon!!
        cachedIcon = ImageVector.Builder(
            name = "DotsHorizontal24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0xFFEFF5F7))
            ) {
                // Four cubic curves trace the radius-1 circle around (5, 12): right point, bottom
                // (5, 13), left (4, 12), top (5, 11), then back to the start. The control points
                // sit 0.552 from the ends, the usual offset for approximating a quarter circle.
                moveTo(6f, 12f)
                curveTo(6f, 12.552f, 5.552f, 13f, 5f, 13f)
                curveTo(4.448f, 13f, 4f, 12.552f, 4f, 12f)
                curveTo(4f, 11.448f, 4.448f, 11f, 5f, 11f)
                curveTo(5.552f, 11f, 6f, 11.448f, 6f, 12f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFEFF5F7))
            ) {
                moveTo(13f, 12f)
                curveTo(13f, 12.552f, 12.552f, 13f, 12f, 13f)
                curveTo(11.448f, 13f, 11f, 12.552f, 11f, 12f)
                curveTo(11f, 11.448f, 11.448f, 11f, 12f, 11f)
                curveTo(12.552f, 11f, 13f, 11.448f, 13f, 12f)
                close()
            }
            path(
                fill = SolidColor(Color(0xFFEFF5F7))
            ) {
                moveTo(20f, 12f)
                curveTo(20f, 12.552f, 19.552f, 13f, 19f, 13f)
                curveTo(18.448f, 13f, 18f, 12.552f, 18f, 12f)
                curveTo(18f, 11.448f, 18.448f, 11f, 19f, 11f)
                curveTo(19.552f, 11f, 20f, 11.448f, 20f, 12f)
                close()
            }
            // The fill has alpha zero, so this path only strokes. A 2-unit stroke centred on a
            // radius-1 outline reaches radius 2, which widens each dot.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // Each 0.01-long segment with a round cap paints a dot of diameter 2 at its
                // circle's centre.
                moveTo(5f, 12f)
                horizontalLineTo(5.01f)
                moveTo(12f, 12f)
                horizontalLineTo(12.01f)
                moveTo(19f, 12f)
                horizontalLineTo(19.01f)
                moveTo(6f, 12f)
                curveTo(6f, 12.552f, 5.552f, 13f, 5f, 13f)
                curveTo(4.448f, 13f, 4f, 12.552f, 4f, 12f)
                curveTo(4f, 11.448f, 4.448f, 11f, 5f, 11f)
                curveTo(5.552f, 11f, 6f, 11.448f, 6f, 12f)
                close()
                moveTo(13f, 12f)
                curveTo(13f, 12.552f, 12.552f, 13f, 12f, 13f)
                curveTo(11.448f, 13f, 11f, 12.552f, 11f, 12f)
                curveTo(11f, 11.448f, 11.448f, 11f, 12f, 11f)
                curveTo(12.552f, 11f, 13f, 11.448f, 13f, 12f)
                close()
                moveTo(20f, 12f)
                curveTo(20f, 12.552f, 19.552f, 13f, 19f, 13f)
                curveTo(18.448f, 13f, 18f, 12.552f, 18f, 12f)
                curveTo(18f, 11.448f, 18.448f, 11f, 19f, 11f)
                curveTo(19.552f, 11f, 20f, 11.448f, 20f, 12f)
                close()
            }
        }.build()
        return cachedIcon!!
    }

private var cachedIcon: ImageVector? = null
