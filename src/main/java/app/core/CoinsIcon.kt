/*
 * Lazily builds and caches a 20 by 20 vector image of two overlapping coins, using the same
 * pattern as the other icon getters: a file-private nullable field filled on the first read and
 * returned on every later read. The image is made of three filled paths. The first is a ring for
 * the front coin, the second is a curved highlight inside that ring, and the third is the visible
 * edge of a second coin behind it, offset up and to the left.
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

/**
 * Stays null until the first read of the property builds the image.
 */
private var _coins: ImageVector? = null

public val IconScope.`Coins`: ImageVector
    get() {
        // Skips rebuilding once an image has been stored.
        if (_coins != null) {
            return _coins!!
        }
        _coins =
            ImageVector.Builder(
                name = "Coins20",
                defaultWidth = 20.0.dp,
                defaultHeight = 20.0.dp,
                viewportWidth = 20.0f,
                viewportHeight = 20.0f,
            ).apply {
                // Front coin ring. Two concentric circles are centered at (11.5,11.75): the inner
                // one has radius 6.15 (17.9 minus 11.75) and the outer one has radius 7.5 (19.25
                // minus 11.75). With even-odd fill, only the 1.35-wide band between them is
                // painted.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    // Inner circle, drawn as four cubic quarter arcs. The control offset is 3.397,
                    // which is about 0.552 times the radius of 6.15, the usual factor for
                    // approximating a quarter circle with a cubic curve.
                    moveTo(11.5f, 17.9f)
                    curveTo(14.897f, 17.9f, 17.65f, 15.147f, 17.65f, 11.75f)
                    curveTo(17.65f, 8.353f, 14.897f, 5.6f, 11.5f, 5.6f)
                    curveTo(8.103f, 5.6f, 5.35f, 8.353f, 5.35f, 11.75f)
                    curveTo(5.35f, 15.147f, 8.103f, 17.9f, 11.5f, 17.9f)
                    close()
                    // Outer circle, drawn the same way. Its control offset is 4.142, which is
                    // about 0.552 times the radius of 7.5.
                    moveTo(11.5f, 19.25f)
                    curveTo(15.642f, 19.25f, 19.0f, 15.892f, 19.0f, 11.75f)
                    curveTo(19.0f, 7.608f, 15.642f, 4.25f, 11.5f, 4.25f)
                    curveTo(7.358f, 4.25f, 4.0f, 7.608f, 4.0f, 11.75f)
                    curveTo(4.0f, 15.892f, 7.358f, 19.25f, 11.5f, 19.25f)
                    close()
                }
                // Highlight stroke inside the upper-left of the ring. It is a thin closed band
                // with rounded ends. The outer edge sweeps from near (7.2,11.3) up to (10.6,7.57),
                // and the path returns along a parallel inner curve to (8.522,11.407).
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd,
                ) {
                    moveTo(8.522f, 11.407f)
                    curveTo(8.517f, 11.426f, 8.511f, 11.444f, 8.506f, 11.462f)
                    curveTo(8.491f, 11.516f, 8.47f, 11.568f, 8.445f, 11.617f)
                    curveTo(8.307f, 11.886f, 8.031f, 12.068f, 7.726f, 12.035f)
                    curveTo(7.365f, 11.995f, 7.101f, 11.668f, 7.185f, 11.315f)
                    curveTo(7.202f, 11.244f, 7.221f, 11.173f, 7.241f, 11.102f)
                    curveTo(7.259f, 11.04f, 7.278f, 10.979f, 7.297f, 10.917f)
                    curveTo(7.527f, 10.21f, 7.906f, 9.556f, 8.413f, 9.001f)
                    curveTo(8.919f, 8.446f, 9.537f, 8.009f, 10.22f, 7.716f)
                    curveTo(10.279f, 7.69f, 10.339f, 7.666f, 10.399f, 7.643f)
                    curveTo(10.467f, 7.616f, 10.536f, 7.591f, 10.606f, 7.568f)
                    curveTo(10.949f, 7.451f, 11.299f, 7.685f, 11.372f, 8.041f)
                    curveTo(11.433f, 8.342f, 11.276f, 8.633f, 11.021f, 8.795f)
                    curveTo(10.975f, 8.824f, 10.925f, 8.849f, 10.873f, 8.87f)
                    curveTo(10.855f, 8.876f, 10.837f, 8.884f, 10.819f, 8.891f)
                    curveTo(10.275f, 9.11f, 9.784f, 9.45f, 9.384f, 9.887f)
                    curveTo(8.985f, 10.325f, 8.691f, 10.845f, 8.522f, 11.407f)
                    close()
                }
                // Back coin edge. The outer arc belongs to a circle centered at (8.5,9.5) with
                // radius 7.5, since it reaches x = 1.0. The inner arc uses radius 6.15, since it
                // reaches x = 2.35. The shape is cut off where it meets the front coin, at about
                // (11.71,4.253) and (5.645,16.437), so only a crescent shows.
                path(
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    moveTo(11.71f, 4.253f)
                    curveTo(10.775f, 3.68f, 9.676f, 3.35f, 8.5f, 3.35f)
                    curveTo(5.103f, 3.35f, 2.35f, 6.103f, 2.35f, 9.5f)
                    curveTo(2.35f, 11.301f, 3.124f, 12.921f, 4.358f, 14.046f)
                    curveTo(4.64f, 14.925f, 5.08f, 15.733f, 5.645f, 16.437f)
                    curveTo(2.919f, 15.314f, 1.0f, 12.631f, 1.0f, 9.5f)
                    curveTo(1.0f, 5.358f, 4.358f, 2.0f, 8.5f, 2.0f)
                    curveTo(10.868f, 2.0f, 12.981f, 3.098f, 14.355f, 4.813f)
                    curveTo(13.536f, 4.475f, 12.644f, 4.279f, 11.71f, 4.253f)
                    close()
                }
            }.build()

        return _coins!!
    }
