/*
 * Builds a 24 by 24 stroked outline icon and caches it at file level, so it is built once. One
 * path holds three open strokes from the corner (20.25, 3.75) that form an arrow toward the top
 * right, plus one closed curved outline below and to the left of it.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

private var cachedIcon: ImageVector? = null

fun IconScope.getPhoneArrowUpRightIcon(): ImageVector {
    // Later calls return the cached vector without rebuilding it.
    cachedIcon?.let { return it }

    val iconBuilder = ImageVector.Builder(
        name = "PhoneArrowUpRight24",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    )

    val pathBuilder = PathBuilder()
    pathBuilder.moveTo(20.25f, 3.75f)
    pathBuilder.verticalLineTo(8.25f)
    // Each moveTo back to the corner starts a new open subpath, so the vertical, horizontal and
    // diagonal strokes share one end point.
    pathBuilder.moveTo(20.25f, 3.75f)
    pathBuilder.horizontalLineTo(15.75f)
    pathBuilder.moveTo(20.25f, 3.75f)
    pathBuilder.lineTo(14.25f, 9.75f)
    // Only this last subpath is closed; the three strokes before it stay open.
    pathBuilder.moveTo(17.25f, 21.75f)
    pathBuilder.curveTo(8.966f, 21.75f, 2.25f, 15.034f, 2.25f, 6.75f)
    pathBuilder.verticalLineTo(4.5f)
    pathBuilder.curveTo(2.25f, 3.257f, 3.257f, 2.25f, 4.5f, 2.25f)
    pathBuilder.horizontalLineTo(5.872f)
    pathBuilder.curveTo(6.388f, 2.25f, 6.838f, 2.601f, 6.963f, 3.102f)
    pathBuilder.lineTo(8.069f, 7.525f)
    pathBuilder.curveTo(8.179f, 7.964f, 8.015f, 8.427f, 7.652f, 8.698f)
    pathBuilder.lineTo(6.359f, 9.668f)
    pathBuilder.curveTo(5.983f, 9.95f, 5.817f, 10.437f, 5.979f, 10.878f)
    pathBuilder.curveTo(7.19f, 14.185f, 9.815f, 16.81f, 13.122f, 18.021f)
    pathBuilder.curveTo(13.563f, 18.183f, 14.05f, 18.017f, 14.332f, 17.641f)
    pathBuilder.lineTo(15.302f, 16.348f)
    pathBuilder.curveTo(15.573f, 15.986f, 16.035f, 15.821f, 16.475f, 15.931f)
    pathBuilder.lineTo(20.898f, 17.037f)
    pathBuilder.curveTo(21.399f, 17.162f, 21.75f, 17.612f, 21.75f, 18.128f)
    pathBuilder.verticalLineTo(19.5f)
    pathBuilder.curveTo(21.75f, 20.743f, 20.743f, 21.75f, 19.5f, 21.75f)
    pathBuilder.horizontalLineTo(17.25f)
    pathBuilder.close()

    // The fill is fully transparent, so only the 2-unit stroke shows; round caps finish the open
    // stroke ends and round joins smooth the corners.
    iconBuilder.addPath(
        pathData = pathBuilder.nodes,
        fill = SolidColor(Color(0x00000000)),
        stroke = SolidColor(Color(0xFFEFF5F7)),
        strokeLineWidth = 2.0f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round
    )

    return iconBuilder.build().also { cachedIcon = it }
}
