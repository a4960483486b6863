/*
 * Builds a 24x24 stroked vector icon once, as an extension on AppIcons, and keeps it in a
 * file-level variable so that later calls return the same ImageVector. The outline is one closed
 * subpath: it runs from (6,12) to (3.269,3.125), curves out to (21.486,12), curves back to
 * (3.269,20.875) and returns to (6,12). A second, open subpath then draws a straight line from
 * (6,12) to (13.5,12).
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

// Built once on first access, then reused
private var _paperAirplane: ImageVector? = null

fun AppIcons.getPaperAirplane(): ImageVector {
    // A non-null cache skips all path building below.
    if (_paperAirplane != null) {
        return _paperAirplane!!
    }
    val builder = ImageVector.Builder(
        name = "PaperAirplane24",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )
    val pathPaperAirplane24Builder = PathBuilder()

    pathPaperAirplane24Builder.moveTo(6f, 12f)
    pathPaperAirplane24Builder.lineTo(3.269f, 3.125f)
    pathPaperAirplane24Builder.curveTo(9.884f, 5.046f, 16.028f, 8.076f, 21.486f, 12f)
    // Its control points are the previous curve's reflected across y = 12, so the shape is
    // symmetric above and below that line.
    pathPaperAirplane24Builder.curveTo(16.028f, 15.924f, 9.884f, 18.954f, 3.269f, 20.875f)
    pathPaperAirplane24Builder.lineTo(6f, 12f)
    pathPaperAirplane24Builder.close()
    // Starting a new subpath keeps this line separate from the closed outline; it is never closed,
    // so it is only stroked.
    pathPaperAirplane24Builder.moveTo(6f, 12f)
    pathPaperAirplane24Builder.lineTo(13.5f, 12f)

    // The fill color has zero alpha, so only the 2-unit stroke with round caps and joins is
    // visible.
    builder.addPath(
        pathData = pathPaperAirplane24Builder.nodes,
        pathFillType = PathFillType.NonZero,
        name = "",
        fill = SolidColor(Color(0x00000000)),
        fillAlpha = 1f,
        stroke = SolidColor(Color(0xFFEFF5F7)),
        strokeAlpha = 1f,
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f
    )
    _paperAirplane = builder.build()
    return _paperAirplane!!
}
