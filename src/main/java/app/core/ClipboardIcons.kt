/*
 * Builds a 24 by 24 outlined vector icon as an extension property on IconSet and caches it, so the
 * path is assembled only on the first read and later reads return the same ImageVector. The icon
 * is one stroked path made of several subpaths, with rounded caps and joins.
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

object ClipboardIcons {
    /**
     * Holds the built icon after the first read; it stays null until then, and that null is what
     * makes the getter build it.
     */
    private var cachedClipboardDocument: ImageVector? = null

    /**
     * JvmStatic exposes the getter as a static method for Java callers; Kotlin callers need this
     * object in scope to reach the IconSet extension.
     */
    @JvmStatic
    val IconSet.ClipboardDocument: ImageVector
        get() {
            val cached = cachedClipboardDocument
            // The cache is never cleared once set, so every later access skips the builder
            // entirely.
            if (cached != null) return cached
            // Viewport and default size are both 24, so one path unit equals 1 dp at the default
            // size and scales proportionally when drawn at another size.
            return ImageVector.Builder(
                name = "ClipboardDocument24",
                defaultWidth = 24f.dp,
                defaultHeight = 24f.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The fill colour has zero alpha, so only the 2-unit opaque stroke is visible and
                // the NonZero fill type has no visible effect.
                path(
                    fill = SolidColor(Color(0x00000000)),
                    stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    pathFillType = PathFillType.NonZero
                ) {
                    // Each moveTo starts a new subpath that stays open; only the last subpath,
                    // begun at the final moveTo, is closed by close().
                    moveTo(8.25f, 7.5f)
                    verticalLineTo(6.108f)
                    curveTo(8.25f, 4.973f, 9.095f, 4.010f, 10.226f, 3.916f)
                    curveTo(10.599f, 3.885f, 10.974f, 3.859f, 11.349f, 3.836f)
                    moveTo(15.75f, 18.0f)
                    horizontalLineTo(18.0f)
                    curveTo(19.243f, 18.0f, 20.25f, 16.993f, 20.25f, 15.750f)
                    verticalLineTo(6.108f)
                    curveTo(20.250f, 4.973f, 19.405f, 4.010f, 18.274f, 3.916f)
                    curveTo(17.901f, 3.885f, 17.526f, 3.859f, 17.150f, 3.836f)
                    moveTo(15.750f, 18.750f)
                    verticalLineTo(16.875f)
                    curveTo(15.750f, 15.011f, 14.239f, 13.5f, 12.375f, 13.5f)
                    horizontalLineTo(10.875f)
                    curveTo(10.254f, 13.5f, 9.750f, 12.996f, 9.750f, 12.375f)
                    verticalLineTo(10.875f)
                    curveTo(9.750f, 9.011f, 8.239f, 7.5f, 6.375f, 7.5f)
                    horizontalLineTo(5.250f)
                    moveTo(17.150f, 3.836f)
                    curveTo(16.867f, 2.918f, 16.012f, 2.250f, 15.0f, 2.250f)
                    horizontalLineTo(13.5f)
                    curveTo(12.488f, 2.250f, 11.633f, 2.918f, 11.349f, 3.836f)
                    moveTo(17.150f, 3.836f)
                    curveTo(17.215f, 4.046f, 17.250f, 4.269f, 17.250f, 4.5f)
                    verticalLineTo(5.250f)
                    horizontalLineTo(11.25f)
                    verticalLineTo(4.5f)
                    curveTo(11.250f, 4.269f, 11.285f, 4.046f, 11.349f, 3.836f)
                    moveTo(6.75f, 7.5f)
                    horizontalLineTo(4.875f)
                    curveTo(4.254f, 7.5f, 3.75f, 8.004f, 3.750f, 8.625f)
                    verticalLineTo(20.625f)
                    curveTo(3.750f, 21.246f, 4.254f, 21.750f, 4.875f, 21.750f)
                    horizontalLineTo(14.625f)
                    curveTo(15.246f, 21.750f, 15.750f, 21.246f, 15.750f, 20.625f)
                    verticalLineTo(16.500f)
                    curveTo(15.750f, 11.529f, 11.721f, 7.5f, 6.750f, 7.5f)
                    close()
                }
            }.build().also { cachedClipboardDocument = it }
        }
}
