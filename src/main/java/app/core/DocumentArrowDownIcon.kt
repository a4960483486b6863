/*
 * Builds, on first read, a 24 by 24 outlined icon of a document with a folded corner and a
 * downward arrow. The built ImageVector is cached in a private field and returned from then on.
 * All three parts go into one path made of separate subpaths, drawn with a 2-unit round stroke and
 * a transparent fill.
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

object DocumentArrowDownIcon {
    /**
     * Null before the first read; afterwards the single cached icon.
     */
    private var _documentArrowDown: ImageVector? = null

    val IconScope.documentArrowDown: ImageVector
        get() {
            val current = _documentArrowDown
            if (current != null) {
                return current
            }
            val builder: ImageVector.Builder = ImageVector.Builder(
                "DocumentArrowDown24",
                24.0.dp,
                24.0.dp,
                24.0f,
                24.0f
            )
            // The first subpath draws the fold. It runs up the right side from y 14.25 to 11.625,
            // turns left along y 8.25, and drops into the notch at x 13.5. It then rises to the
            // top edge at y 2.25 and ends at x 8.25.
            val pathBuilder = PathBuilder()
            pathBuilder.moveTo(19.5f, 14.25f)
            pathBuilder.verticalLineTo(11.625f)
            pathBuilder.curveTo(19.5f, 9.761f, 17.989f, 8.25f, 16.125f, 8.25f)
            pathBuilder.horizontalLineTo(14.625f)
            pathBuilder.curveTo(14.004f, 8.25f, 13.5f, 7.746f, 13.5f, 7.125f)
            pathBuilder.verticalLineTo(5.625f)
            pathBuilder.curveTo(13.5f, 3.761f, 11.989f, 2.25f, 10.125f, 2.25f)
            pathBuilder.horizontalLineTo(8.25f)
            // The arrowhead runs from (9, 14.25) to the tip (12, 17.25) and back up to (15,
            // 14.25). The shaft then rises from the tip to y 11.25.
            pathBuilder.moveTo(9.0f, 14.25f)
            pathBuilder.lineTo(12.0f, 17.25f)
            pathBuilder.moveTo(12.0f, 17.25f)
            pathBuilder.lineTo(15.0f, 14.25f)
            pathBuilder.moveTo(12.0f, 17.25f)
            pathBuilder.lineTo(12.0f, 11.25f)
            // The outline starts at the top edge (10.5, 2.25). Its corners have radius 1.125
            // (5.625 minus 4.5), and the right side returns through a wide curve from y 11.25 back
            // to the start point.
            pathBuilder.moveTo(10.5f, 2.25f)
            pathBuilder.horizontalLineTo(5.625f)
            pathBuilder.curveTo(5.004f, 2.25f, 4.5f, 2.754f, 4.5f, 3.375f)
            pathBuilder.verticalLineTo(20.625f)
            pathBuilder.curveTo(4.5f, 21.246f, 5.004f, 21.75f, 5.625f, 21.75f)
            pathBuilder.horizontalLineTo(18.375f)
            pathBuilder.curveTo(18.996f, 21.75f, 19.5f, 21.246f, 19.5f, 20.625f)
            pathBuilder.verticalLineTo(11.25f)
            pathBuilder.curveTo(19.5f, 6.279f, 15.471f, 2.25f, 10.5f, 2.25f)
            // close() only affects this last subpath. Its curve already ends at the moveTo point,
            // so closing just joins the two ends with the round join instead of two caps.
            pathBuilder.close()
            // The fill is transparent, so closing the outline adds no filled area; only the stroke
            // is drawn.
            builder.addPath(
                pathBuilder.nodes,
                PathFillType.NonZero,
                "",
                SolidColor(
                    Color(
                        0
                    )
                ),
                1.0f,
                SolidColor(
                    Color(
                        0xFFEFF5F7
                    )
                ),
                1.0f,
                2.0f,
                StrokeCap.Round,
                StrokeJoin.Round,
                4.0f
            )
            val built: ImageVector = builder.build()
            _documentArrowDown = built
            return built
        }
}
