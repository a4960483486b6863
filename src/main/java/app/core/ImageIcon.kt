/*
 * Builds a 20 by 20 vector icon on the first read of the Image extension and caches it in a
 * file-private variable, so every later read returns that same ImageVector. The single path uses
 * even-odd filling, so its second outline, which lies inside the first, is cut out as a hole.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var imageIcon: ImageVector? = null

val app.core.IconScope20.Image: ImageVector
    get() {
        // A cached instance skips the builder; the first read stores its result through also.
        imageIcon?.let { return it }
        return ImageVector.Builder(
                    name = "Image20",
                    defaultWidth = 20.dp,
                    defaultHeight = 20.dp,
                    viewportWidth = 20f,
                    viewportHeight = 20f,
                ).apply {
                    path(
                        fill = SolidColor(Color(0xFFEFF5F7)),
                        pathFillType = PathFillType.EvenOdd,
                    ) {
                        // Rounded rectangle from (2, 3) to (18, 17) with corners of radius 2.
                        moveTo(4f, 3f)
                        curveTo(2.895f, 3f, 2f, 3.895f, 2f, 5f)
                        verticalLineTo(15f)
                        curveTo(2f, 16.105f, 2.895f, 17f, 4f, 17f)
                        horizontalLineTo(16f)
                        curveTo(17.105f, 17f, 18f, 16.105f, 18f, 15f)
                        verticalLineTo(5f)
                        curveTo(18f, 3.895f, 17.105f, 3f, 16f, 3f)
                        horizontalLineTo(4f)
                        close()
                        // Jagged closed outline inside the rectangle: (16, 15), (4, 15), (8, 7),
                        // (11, 13), (13, 9). Even-odd filling turns it into a cutout.
                        moveTo(16f, 15f)
                        horizontalLineTo(4f)
                        lineTo(8f, 7f)
                        lineTo(11f, 13f)
                        lineTo(13f, 9f)
                        lineTo(16f, 15f)
                        close()
                    }
                }.build().also { imageIcon = it }
    }
