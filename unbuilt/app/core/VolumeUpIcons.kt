/*
 * Defines a filled icon of a speaker with two sound waves on a 20-unit viewport. It is built on
 * first access and cached. The icon is made of two even-odd paths with the same fill. The first
 * path is the speaker: a box 6 units tall joined to a cone that widens to span y 3 to 17 at x 10.
 * The second path holds two closed wave bands, each an arc around (9, 10) with rounded ends.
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

private var volumeUpIcon: ImageVector? = null

val IconScope.volumeUp: ImageVector
    get() = volumeUpIcon ?: ImageVector.Builder(
        name = "VolumeUp20",
        defaultWidth = 20.dp,
        defaultHeight = 20.dp,
        viewportWidth = 20f,
        viewportHeight = 20f
    ).path(
        fill = SolidColor(Color(0xFFEFF5F7)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd
    ) {
        // The outline starts at the cone's top-right corner and runs down the edge at x 10, along
        // the lower slope, around the box on the left, and back up the upper slope.
        moveTo(9.383f, 3.076f)
        curveTo(9.756f, 3.231f, 10f, 3.595f, 10f, 4f)
        verticalLineTo(16f)
        curveTo(10f, 16.404f, 9.756f, 16.769f, 9.383f, 16.924f)
        curveTo(9.009f, 17.078f, 8.579f, 16.993f, 8.293f, 16.707f)
        // This slope is 45 degrees: from (8.293, 16.707) to (4.586, 13), both x and y drop by
        // 3.707.
        lineTo(4.586f, 13f)
        horizontalLineTo(2f)
        // The box corners are rounded by 1 unit, and the box spans x 1 to 4.586 and y 7 to 13.
        curveTo(1.448f, 13f, 1f, 12.552f, 1f, 12f)
        verticalLineTo(8f)
        curveTo(1f, 7.448f, 1.448f, 7f, 2f, 7f)
        horizontalLineTo(4.586f)
        lineTo(8.293f, 3.293f)
        curveTo(8.579f, 3.007f, 9.009f, 2.921f, 9.383f, 3.076f)
        close()
    }.path(
        fill = SolidColor(Color(0xFFEFF5F7)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd
    ) {
        // Outer band: its outer edge reaches (19, 10), which is 10 from the centre (9, 10), and
        // its inner edge reaches (17, 10), which is 8 away. Its ends sit on the 45-degree rays;
        // for example, (16.071, 2.929) is 7.071 across and 7.071 up from the centre.
        moveTo(14.657f, 2.929f)
        // The rounded end joins (14.657, 2.929), at radius 8, to (16.071, 2.929), at radius 10,
        // closing off the band.
        curveTo(15.047f, 2.538f, 15.681f, 2.538f, 16.071f, 2.929f)
        curveTo(17.88f, 4.737f, 19f, 7.239f, 19f, 10f)
        curveTo(19f, 12.761f, 17.88f, 15.262f, 16.071f, 17.071f)
        curveTo(15.681f, 17.461f, 15.047f, 17.461f, 14.657f, 17.071f)
        curveTo(14.266f, 16.68f, 14.266f, 16.047f, 14.657f, 15.657f)
        curveTo(16.106f, 14.208f, 17f, 12.209f, 17f, 10f)
        curveTo(17f, 7.79f, 16.106f, 5.792f, 14.657f, 4.343f)
        curveTo(14.266f, 3.952f, 14.266f, 3.319f, 14.657f, 2.929f)
        close()
        // Inner band: it has the same centre, with edges at radius 6 through (15, 10) and radius 4
        // through (13, 10). That makes it 2 units thick, like the outer band.
        moveTo(11.828f, 5.757f)
        curveTo(12.219f, 5.367f, 12.852f, 5.367f, 13.243f, 5.757f)
        curveTo(13.769f, 6.283f, 14.198f, 6.907f, 14.5f, 7.599f)
        curveTo(14.822f, 8.336f, 15f, 9.148f, 15f, 10f)
        curveTo(15f, 11.656f, 14.327f, 13.158f, 13.243f, 14.242f)
        curveTo(12.852f, 14.633f, 12.219f, 14.633f, 11.828f, 14.242f)
        curveTo(11.438f, 13.852f, 11.438f, 13.219f, 11.828f, 12.828f)
        curveTo(12.553f, 12.103f, 13f, 11.104f, 13f, 10f)
        // The inner edge is split into two curves here, and the outer edge is split the same way
        // at (14.5, 7.599).
        curveTo(13f, 9.429f, 12.881f, 8.889f, 12.668f, 8.4f)
        curveTo(12.466f, 7.939f, 12.18f, 7.523f, 11.828f, 7.171f)
        curveTo(11.438f, 6.781f, 11.438f, 6.148f, 11.828f, 5.757f)
        close()
    }.build()
        .also { volumeUpIcon = it }
