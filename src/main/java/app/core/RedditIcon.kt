/*
 * Builds a 24 by 24 vector icon on the first read of the Reddit extension and caches it in a
 * file-private variable, so later reads return the same ImageVector. All shapes sit in one path
 * filled with the non-zero rule, so whether an enclosed outline is filled or left empty depends on
 * which way it winds compared with the outlines around it. On screen, with y growing downward, the
 * large outer outline runs counterclockwise. The inner outlines that run clockwise become holes,
 * and the small counterclockwise shapes inside the largest hole are filled again.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the first read builds the icon; nothing resets it afterwards.
 */
private var redditIcon: ImageVector? = null

val app.core.IconScope.Reddit: ImageVector
    get() {
        // Returns the cached instance; the builder below runs only while the cache is null.
        redditIcon?.let { return it }
        return ImageVector.Builder(
                    name = "Reddit24",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                ).apply {
                    // Under non-zero filling a point stays empty when the windings around it sum
                    // to zero. Inside the large ellipse, for example, the outer outline counts +1
                    // and the clockwise ellipse counts -1.
                    path(
                        fill = SolidColor(Color(0xFFEFF5F7)),
                        pathFillType = PathFillType.NonZero,
                    ) {
                        // Circle of radius 1.3125 centred at (8.0625, 13.3125), drawn as eight
                        // cubic segments of 45 degrees each. It runs left, bottom, right, top, the
                        // same way as the outer outline, so inside the ellipse hole its winding
                        // brings the sum back to +1 and it is filled.
                        moveTo(6.75f, 13.313f)
                        curveTo(6.75f, 13.661f, 6.888f, 13.994f, 7.134f, 14.241f)
                        curveTo(7.381f, 14.487f, 7.714f, 14.625f, 8.063f, 14.625f)
                        curveTo(8.411f, 14.625f, 8.744f, 14.487f, 8.991f, 14.241f)
                        curveTo(9.237f, 13.994f, 9.375f, 13.661f, 9.375f, 13.313f)
                        curveTo(9.375f, 12.964f, 9.237f, 12.631f, 8.991f, 12.384f)
                        curveTo(8.744f, 12.138f, 8.411f, 12f, 8.063f, 12f)
                        curveTo(7.714f, 12f, 7.381f, 12.138f, 7.134f, 12.384f)
                        curveTo(6.888f, 12.631f, 6.75f, 12.964f, 6.75f, 13.313f)
                        close()
                        // Closed band below the two circles. Its upper edge runs left through (12,
                        // 17.004) and its lower edge returns right through (12, 18.563), so it is
                        // about 1.56 thick in the middle. It winds like the circles and is
                        // therefore filled.
                        moveTo(14.688f, 16.118f)
                        curveTo(14.147f, 16.545f, 13.073f, 17.004f, 12f, 17.004f)
                        curveTo(10.927f, 17.004f, 9.853f, 16.545f, 9.312f, 16.118f)
                        curveTo(8.974f, 15.853f, 8.484f, 15.909f, 8.217f, 16.247f)
                        curveTo(7.95f, 16.584f, 8.009f, 17.074f, 8.346f, 17.341f)
                        curveTo(9.288f, 18.084f, 10.723f, 18.563f, 12f, 18.563f)
                        curveTo(13.277f, 18.563f, 14.712f, 18.084f, 15.654f, 17.341f)
                        curveTo(15.816f, 17.213f, 15.921f, 17.026f, 15.945f, 16.821f)
                        curveTo(15.969f, 16.616f, 15.911f, 16.409f, 15.783f, 16.247f)
                        curveTo(15.655f, 16.085f, 15.467f, 15.98f, 15.262f, 15.956f)
                        curveTo(15.057f, 15.932f, 14.851f, 15.99f, 14.688f, 16.118f)
                        close()
                        // Outer outline, traced from the right: a lobe of radius 2.625 around
                        // (19.875, 10.688), then a rise from (12.797, 8.088) to a knob around
                        // (19.219, 4.781). It comes back along a parallel line to (11.088, 8.093),
                        // passes a left lobe around (4.125, 10.688) and closes with the wide lower
                        // curve down to y 21.188.
                        moveTo(22.5f, 10.688f)
                        curveTo(22.5f, 9.237f, 21.326f, 8.063f, 19.875f, 8.063f)
                        curveTo(18.888f, 8.063f, 18.031f, 8.606f, 17.58f, 9.413f)
                        curveTo(16.23f, 8.674f, 14.587f, 8.198f, 12.797f, 8.088f)
                        lineTo(14.365f, 4.57f)
                        lineTo(17.362f, 5.435f)
                        curveTo(17.632f, 6.199f, 18.361f, 6.75f, 19.219f, 6.75f)
                        curveTo(20.306f, 6.75f, 21.188f, 5.869f, 21.188f, 4.781f)
                        curveTo(21.188f, 3.694f, 20.306f, 2.813f, 19.219f, 2.813f)
                        curveTo(18.469f, 2.813f, 17.817f, 3.232f, 17.484f, 3.848f)
                        lineTo(14.144f, 2.883f)
                        curveTo(13.964f, 2.83f, 13.77f, 2.845f, 13.6f, 2.924f)
                        curveTo(13.429f, 3.004f, 13.293f, 3.142f, 13.216f, 3.314f)
                        lineTo(11.088f, 8.093f)
                        curveTo(9.342f, 8.215f, 7.739f, 8.688f, 6.42f, 9.41f)
                        curveTo(6.192f, 9.001f, 5.859f, 8.661f, 5.456f, 8.424f)
                        curveTo(5.052f, 8.187f, 4.593f, 8.062f, 4.125f, 8.063f)
                        curveTo(2.674f, 8.063f, 1.5f, 9.237f, 1.5f, 10.688f)
                        curveTo(1.5f, 11.761f, 2.145f, 12.682f, 3.066f, 13.09f)
                        curveTo(2.899f, 13.582f, 2.813f, 14.098f, 2.813f, 14.625f)
                        curveTo(2.813f, 18.248f, 6.926f, 21.188f, 12f, 21.188f)
                        curveTo(17.074f, 21.188f, 21.188f, 18.248f, 21.188f, 14.625f)
                        curveTo(21.188f, 14.095f, 21.098f, 13.582f, 20.934f, 13.09f)
                        curveTo(21.855f, 12.682f, 22.5f, 11.761f, 22.5f, 10.688f)
                        close()
                        // Circle of radius about 0.74 at the knob's centre, traced top, right,
                        // bottom, left. It runs against the outer outline, so it is cut out and
                        // the knob becomes a ring.
                        moveTo(19.219f, 4.043f)
                        curveTo(19.316f, 4.043f, 19.412f, 4.062f, 19.501f, 4.099f)
                        curveTo(19.591f, 4.136f, 19.672f, 4.191f, 19.741f, 4.259f)
                        curveTo(19.809f, 4.328f, 19.864f, 4.409f, 19.901f, 4.499f)
                        curveTo(19.938f, 4.588f, 19.957f, 4.684f, 19.957f, 4.781f)
                        curveTo(19.957f, 4.878f, 19.938f, 4.974f, 19.901f, 5.064f)
                        curveTo(19.864f, 5.153f, 19.809f, 5.235f, 19.741f, 5.303f)
                        curveTo(19.672f, 5.372f, 19.591f, 5.426f, 19.501f, 5.463f)
                        curveTo(19.412f, 5.5f, 19.316f, 5.52f, 19.219f, 5.52f)
                        curveTo(19.023f, 5.52f, 18.835f, 5.442f, 18.697f, 5.303f)
                        curveTo(18.558f, 5.165f, 18.48f, 4.977f, 18.48f, 4.781f)
                        curveTo(18.48f, 4.585f, 18.558f, 4.398f, 18.697f, 4.259f)
                        curveTo(18.835f, 4.121f, 19.023f, 4.043f, 19.219f, 4.043f)
                        close()
                        // Inner part of the left lobe, traced clockwise. Its winding cancels the
                        // outer outline, so it is left empty.
                        moveTo(2.813f, 10.688f)
                        curveTo(2.813f, 9.963f, 3.401f, 9.375f, 4.125f, 9.375f)
                        curveTo(4.374f, 9.375f, 4.617f, 9.446f, 4.827f, 9.579f)
                        curveTo(5.037f, 9.712f, 5.205f, 9.902f, 5.311f, 10.127f)
                        curveTo(4.624f, 10.648f, 4.057f, 11.248f, 3.635f, 11.906f)
                        curveTo(3.392f, 11.808f, 3.185f, 11.639f, 3.038f, 11.422f)
                        curveTo(2.892f, 11.205f, 2.813f, 10.949f, 2.813f, 10.688f)
                        close()
                        // Ellipse centred at (12, 14.625) with half-axes 7.629 and 5.004, traced
                        // clockwise. It cancels the outer outline and forms the largest hole,
                        // which holds the two circles and the band.
                        moveTo(12f, 19.629f)
                        curveTo(7.786f, 19.629f, 4.371f, 17.388f, 4.371f, 14.625f)
                        curveTo(4.371f, 11.862f, 7.786f, 9.621f, 12f, 9.621f)
                        curveTo(16.214f, 9.621f, 19.629f, 11.862f, 19.629f, 14.625f)
                        curveTo(19.629f, 17.388f, 16.214f, 19.629f, 12f, 19.629f)
                        close()
                        // Mirror of the left lobe's inner part on the right side, also clockwise
                        // and so also empty.
                        moveTo(20.362f, 11.906f)
                        curveTo(19.943f, 11.248f, 19.373f, 10.648f, 18.687f, 10.127f)
                        curveTo(18.898f, 9.684f, 19.35f, 9.375f, 19.873f, 9.375f)
                        curveTo(20.597f, 9.375f, 21.185f, 9.963f, 21.185f, 10.688f)
                        curveTo(21.188f, 11.238f, 20.845f, 11.712f, 20.362f, 11.906f)
                        close()
                        // The first circle moved right by 7.875, winding the same way and so
                        // filled.
                        moveTo(14.625f, 13.313f)
                        curveTo(14.625f, 13.661f, 14.763f, 13.994f, 15.009f, 14.241f)
                        curveTo(15.256f, 14.487f, 15.589f, 14.625f, 15.938f, 14.625f)
                        curveTo(16.286f, 14.625f, 16.619f, 14.487f, 16.866f, 14.241f)
                        curveTo(17.112f, 13.994f, 17.25f, 13.661f, 17.25f, 13.313f)
                        curveTo(17.25f, 12.964f, 17.112f, 12.631f, 16.866f, 12.384f)
                        curveTo(16.619f, 12.138f, 16.286f, 12f, 15.938f, 12f)
                        curveTo(15.589f, 12f, 15.256f, 12.138f, 15.009f, 12.384f)
                        curveTo(14.763f, 12.631f, 14.625f, 12.964f, 14.625f, 13.313f)
                        close()
                    }
                }.build().also { redditIcon = it }
    }
