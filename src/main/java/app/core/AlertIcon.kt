/*
 * Builds a 24 by 24 alert vector icon on first access, then keeps returning that same ImageVector;
 * it is an extension property on IconScope. The shape is drawn only as a stroke: the fill is
 * Color(0), which has zero alpha, and the stroke is 2 units wide with round caps and joins.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs; after that it holds the built icon for every IconScope
 * receiver, because the icon does not depend on the receiver.
 */
private var cachedIcon: ImageVector? = null

public val IconScope.alertIcon: ImageVector
    get() {
        if (cachedIcon != null) {
            return cachedIcon!!
        }

        // The viewport matches the 24 dp size, so path units map one to one onto dp: the point
        // 12,3 lands 12 dp across and 3 dp down.
        val icon = ImageVector.Builder("Alert24", 24.dp, 24.dp, 24f, 24f).also {
            with(it) {
                addPath(
                    pathData = PathBuilder().apply {
                        // Outer outline: it starts at the lower right rim, rises over the dome to
                        // 12,3 at the top and comes back down to the lower left rim at
                        // 9.143,17.082.
                        moveTo(14.857f, 17.082f)
                        curveTo(16.72f, 16.861f, 18.551f, 16.422f, 20.311f, 15.772f)
                        curveTo(18.82f, 14.121f, 17.997f, 11.974f, 18.0f, 9.75f)
                        verticalLineTo(9.05f)
                        verticalLineTo(9.0f)
                        curveTo(18.0f, 7.409f, 17.368f, 5.883f, 16.243f, 4.757f)
                        curveTo(15.117f, 3.632f, 13.591f, 3.0f, 12.0f, 3.0f)
                        curveTo(10.409f, 3.0f, 8.883f, 3.632f, 7.757f, 4.757f)
                        curveTo(6.632f, 5.883f, 6.0f, 7.409f, 6.0f, 9.0f)
                        verticalLineTo(9.75f)
                        curveTo(6.003f, 11.975f, 5.179f, 14.121f, 3.688f, 15.772f)
                        curveTo(5.421f, 16.412f, 7.248f, 16.857f, 9.143f, 17.082f)
                        // Goes back to the right rim point so the next curve draws the bottom edge
                        // from right to left.
                        moveTo(14.857f, 17.082f)
                        curveTo(12.959f, 17.307f, 11.041f, 17.307f, 9.143f, 17.082f)
                        // Starts again at the right rim for the rounded lower piece, which dips to
                        // about 12,21 and comes back up to the left rim.
                        moveTo(14.857f, 17.082f)
                        curveTo(15.001f, 17.532f, 15.037f, 18.009f, 14.962f, 18.476f)
                        curveTo(14.886f, 18.942f, 14.702f, 19.384f, 14.423f, 19.766f)
                        curveTo(14.145f, 20.147f, 13.78f, 20.458f, 13.359f, 20.672f)
                        curveTo(12.938f, 20.886f, 12.472f, 20.997f, 12.0f, 20.997f)
                        curveTo(11.528f, 20.997f, 11.062f, 20.886f, 10.641f, 20.672f)
                        curveTo(10.22f, 20.458f, 9.855f, 20.147f, 9.577f, 19.766f)
                        curveTo(9.298f, 19.384f, 9.114f, 18.942f, 9.038f, 18.476f)
                        curveTo(8.963f, 18.009f, 8.999f, 17.532f, 9.143f, 17.082f)
                    }.nodes,
                    fill = SolidColor(Color(0)),
                    stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f,
                )
            }
        }.build()

        // Caching the icon here sends later reads to the early return at the null check.
        cachedIcon = icon
        return icon
    }
