/*
 * Builds a 20 by 20 dp filled cloud with a downward arrow and caches it in a top-level variable on
 * the first read of AppIcons.CloudDownloadIcon. One even-odd path holds two closed subpaths. The
 * first traces the cloud's outline with the arrow's neck and head hanging below it. The second is
 * a rounded slot lying inside the cloud.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp

/**
 * Null until the first read; setting it back to null forces a rebuild.
 */
var cachedCloudDownloadIcon: ImageVector? = null

val AppIcons.CloudDownloadIcon: ImageVector
    get() {
        if (cachedCloudDownloadIcon != null) {
            return cachedCloudDownloadIcon!!
        }
        cachedCloudDownloadIcon = cloudDownload()
        return cachedCloudDownloadIcon!!
    }

/**
 * Fill only: stroke is null and the width is 0, so the cap, join and miter settings have no
 * visible effect.
 */
private fun cloudDownload() = ImageVector.Builder(
    name = "CloudDownload20",
    defaultWidth = Dp(20f),
    defaultHeight = Dp(20f),
    viewportWidth = 20f,
    viewportHeight = 20f,
).path(
    fill = SolidColor(value = Color(color = 0xFFEFF5F7)),
    stroke = null,
    fillAlpha = 1f,
    strokeAlpha = 1f,
    strokeLineWidth = 0f,
    strokeLineCap = StrokeCap.Butt,
    strokeLineJoin = StrokeJoin.Miter,
    strokeLineMiter = 4f,
    pathFillType = PathFillType.EvenOdd
) {
    // The outer subpath starts at the cloud's left edge and runs down to the baseline y = 13, then
    // leaves the cloud at x = 9 to trace the arrow's left side.
    moveTo(x = 2f, y = 9.5f)
    curveTo(x1 = 2f, y1 = 11.433f, x2 = 3.567f, y2 = 13f, x3 = 5.5f, y3 = 13f)
    horizontalLineTo(x = 9f)
    verticalLineTo(y = 15.586f)
    lineTo(x = 7.707f, y = 14.293f)
    curveTo(x1 = 7.317f, y1 = 13.902f, x2 = 6.683f, y2 = 13.902f, x3 = 6.293f, y3 = 14.293f)
    curveTo(x1 = 5.902f, y1 = 14.683f, x2 = 5.902f, y2 = 15.317f, x3 = 6.293f, y3 = 15.707f)
    lineTo(x = 9.293f, y = 18.707f)
    // Rounds the arrow tip, whose lowest point is (10, 19), one unit above the viewport's bottom
    // edge.
    curveTo(x1 = 9.683f, y1 = 19.098f, x2 = 10.317f, y2 = 19.098f, x3 = 10.707f, y3 = 18.707f)
    lineTo(x = 13.707f, y = 15.707f)
    curveTo(x1 = 14.098f, y1 = 15.317f, x2 = 14.098f, y2 = 14.683f, x3 = 13.707f, y3 = 14.293f)
    curveTo(x1 = 13.317f, y1 = 13.902f, x2 = 12.683f, y2 = 13.902f, x3 = 12.293f, y3 = 14.293f)
    lineTo(x = 11f, y = 15.586f)
    verticalLineTo(y = 13f)
    horizontalLineTo(x = 13.5f)
    curveTo(x1 = 15.985f, y1 = 13f, x2 = 18f, y2 = 10.985f, x3 = 18f, y3 = 8.5f)
    curveTo(x1 = 18f, y1 = 6.015f, x2 = 15.985f, y2 = 4f, x3 = 13.5f, y3 = 4f)
    curveTo(x1 = 13.291f, y1 = 4f, x2 = 13.086f, y2 = 4.014f, x3 = 12.884f, y3 = 4.042f)
    curveTo(x1 = 12.455f, y1 = 2.295f, x2 = 10.879f, y2 = 1f, x3 = 9f, y3 = 1f)
    curveTo(x1 = 6.791f, y1 = 1f, x2 = 5f, y2 = 2.791f, x3 = 5f, y3 = 5f)
    curveTo(x1 = 5f, y1 = 5.352f, x2 = 5.046f, y2 = 5.694f, x3 = 5.131f, y3 = 6.019f)
    curveTo(x1 = 3.371f, y1 = 6.204f, x2 = 2f, y2 = 7.692f, x3 = 2f, y3 = 9.5f)
    close()
    // This subpath spans x 9 to 11 and y 7 to 13 with a rounded top and lies inside the cloud. The
    // even-odd rule leaves it unfilled, so it reads as the arrow's shaft cut through the cloud.
    moveTo(x = 11f, y = 13f)
    horizontalLineTo(x = 9f)
    verticalLineTo(y = 8f)
    curveTo(x1 = 9f, y1 = 7.448f, x2 = 9.448f, y2 = 7f, x3 = 10f, y3 = 7f)
    curveTo(x1 = 10.552f, y1 = 7f, x2 = 11f, y2 = 7.448f, x3 = 11f, y3 = 8f)
    verticalLineTo(y = 13f)
    close()
}.build()
