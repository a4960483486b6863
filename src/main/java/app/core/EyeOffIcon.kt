/*
 * Builds a 20 by 20 dp vector icon from two filled paths on first access and keeps it in a private
 * field, so later reads return the same ImageVector. The getter is an extension on IconScope20, so
 * it can only be read with an IconScope20 receiver in scope. The cache field lives in the object,
 * so every receiver shares the one built instance.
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

internal object EyeOffIcon {
    /**
     * Null until the first read of eyeOffIcon, then set once building finishes; nothing here
     * clears it.
     */
    private var cachedEyeOffIcon: ImageVector? = null

    val IconScope20.eyeOffIcon: ImageVector
        get() {
            // Kotlin cannot smart-cast a mutable property, so the value is copied to a local
            // before the null check.
            val cached = cachedEyeOffIcon

            if (cached != null) {
                return cached
            }

            // The viewport matches the default size, so one path unit draws as one dp at default
            // size, and the coordinates below stay within 0 to 20.
            return ImageVector.Builder(
                name = "EyeOff20",
                defaultWidth = 20.dp,
                defaultHeight = 20.dp,
                viewportWidth = 20f,
                viewportHeight = 20f,
            ).apply {
                // This path holds two subpaths filled with EvenOdd, so any region enclosed by both
                // is left unfilled and the second subpath cuts out of the first where they
                // overlap.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(4.063f, 2.73f)
                        curveTo(3.695f, 2.362f, 3.098f, 2.362f, 2.729f, 2.73f)
                        curveTo(2.361f, 3.099f, 2.361f, 3.696f, 2.729f, 4.064f)
                        lineTo(15.935f, 17.27f)
                        curveTo(16.303f, 17.638f, 16.9f, 17.638f, 17.269f, 17.27f)
                        curveTo(17.637f, 16.901f, 17.637f, 16.304f, 17.269f, 15.936f)
                        lineTo(15.879f, 14.546f)
                        curveTo(17.33f, 13.389f, 18.431f, 11.812f, 19.0f, 10.0f)
                        curveTo(17.798f, 6.173f, 14.223f, 3.397f, 9.999f, 3.397f)
                        curveTo(8.468f, 3.397f, 7.022f, 3.762f, 5.743f, 4.41f)
                        lineTo(4.063f, 2.73f)
                        close()
                        // The second subpath starts here; close() at the end of each subpath
                        // returns to its own moveTo point.
                        moveTo(8.082f, 6.749f)
                        lineTo(9.51f, 8.177f)
                        curveTo(9.666f, 8.136f, 9.83f, 8.113f, 9.999f, 8.113f)
                        curveTo(11.041f, 8.113f, 11.886f, 8.958f, 11.886f, 10.0f)
                        curveTo(11.886f, 10.169f, 11.864f, 10.333f, 11.822f, 10.489f)
                        lineTo(13.25f, 11.917f)
                        curveTo(13.582f, 11.355f, 13.772f, 10.7f, 13.772f, 10.0f)
                        curveTo(13.772f, 7.916f, 12.083f, 6.227f, 9.999f, 6.227f)
                        curveTo(9.3f, 6.227f, 8.644f, 6.417f, 8.082f, 6.749f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.EvenOdd,
                    name = "",
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                )
                // This path is a single subpath, so its NonZero fill rule has no overlap to
                // resolve.
                addPath(
                    pathData = PathBuilder().apply {
                        moveTo(12.314f, 16.317f)
                        lineTo(9.763f, 13.766f)
                        curveTo(7.867f, 13.649f, 6.351f, 12.132f, 6.234f, 10.236f)
                        lineTo(2.769f, 6.772f)
                        curveTo(1.982f, 7.71f, 1.374f, 8.804f, 0.998f, 10.0f)
                        curveTo(2.2f, 13.827f, 5.776f, 16.603f, 9.999f, 16.603f)
                        curveTo(10.798f, 16.603f, 11.573f, 16.504f, 12.314f, 16.317f)
                        close()
                    }.nodes,
                    pathFillType = PathFillType.NonZero,
                    name = "",
                    fill = SolidColor(
                        value = Color(0xFFEFF5F7),
                    ),
                    fillAlpha = 1.0f,
                    stroke = null,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                )
            }.build().also {
                // Stored before returning, so the check above returns this same instance on every
                // later read.
                cachedEyeOffIcon = it
            }
        }
}
