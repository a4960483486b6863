/*
 * Builds a filled 20 by 20 check-in-circle vector once and keeps it in a file-private variable for
 * later reads. A single path holds both the disc and the check shape, and even-odd filling turns
 * the check into a hole through the disc.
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

private var checkCircle: ImageVector? = null

public val Icons20.CheckCircle: ImageVector
    get() {
        checkCircle?.let {
            return it
        }
        return ImageVector.Builder(
            name = "CheckCircle20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            // There is no stroke, so the whole shape comes from the fill.
            path(
                fill = SolidColor(Color(0xFFEFF5F7)),
                stroke = null,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.EvenOdd,
            ) {
                // Four cubic curves approximate a circle of radius 8 centred at (10, 10). The
                // control points sit 4.418 from each end, about 0.552 of the radius, which is the
                // usual ratio for a quarter circle.
                moveTo(10f, 18f)
                curveTo(14.418f, 18f, 18f, 14.418f, 18f, 10f)
                curveTo(18f, 5.582f, 14.418f, 2f, 10f, 2f)
                curveTo(5.582f, 2f, 2f, 5.582f, 2f, 10f)
                curveTo(2f, 14.418f, 5.582f, 18f, 10f, 18f)
                close()
                // The check starts at its right tip, rounds the end at radius 1 about (13, 8) and
                // runs down to the elbow at (9, 10.586). It then goes to the left tip, round its
                // end and back. It lies inside the disc, so even-odd makes it a cut-out.
                moveTo(13.707f, 8.707f)
                curveTo(14.098f, 8.317f, 14.098f, 7.683f, 13.707f, 7.293f)
                curveTo(13.317f, 6.902f, 12.683f, 6.902f, 12.293f, 7.293f)
                lineTo(9f, 10.586f)
                lineTo(7.707f, 9.293f)
                curveTo(7.317f, 8.902f, 6.683f, 8.902f, 6.293f, 9.293f)
                curveTo(5.902f, 9.683f, 5.902f, 10.317f, 6.293f, 10.707f)
                lineTo(8.293f, 12.707f)
                curveTo(8.683f, 13.098f, 9.317f, 13.098f, 9.707f, 12.707f)
                lineTo(13.707f, 8.707f)
                close()
            }
        }.build().also { checkCircle = it }
    }
