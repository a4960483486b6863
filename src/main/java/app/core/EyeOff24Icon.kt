/*
 * Lazily builds a 24x24 stroked icon of an almond outline, a central circle of radius 3 and a
 * diagonal slash, and caches it in a file-private variable so later reads return the same
 * ImageVector. The slash from (3,3) to (21,21) is drawn as separate segments meeting at
 * (6.589,6.589), (9.879,9.879), (14.121,14.121) and (17.411,17.411), where it joins the outline
 * and circle arcs.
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

val AppIcons.EyeOff: ImageVector
    get() {
        val cached = cachedImage
        if (cached != null) {
            return cached
        }

        // This cachedImage is a different variable from the one in ContentOutIcon.kt, because
        // private top-level declarations are visible only inside their own file.
        val icon = ImageVector.Builder("EyeOff24", 24.0.dp, 24.0.dp, 24.0f, 24.0f).apply {
            // The outline is split in two. The lower arc runs from (13.875,18.825) to
            // (4.021,8.971), and the upper arc runs from (6.589,6.589) round to (17.411,17.411),
            // which leaves gaps where the slash crosses.
            path(
                fill = SolidColor(Color(0)),
                stroke = SolidColor(Color(4293916151)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
                pathBuilder = {
                    moveTo(3.0f, 3.0f)
                    lineTo(6.589f, 6.589f)
                    moveTo(21.0f, 21.0f)
                    lineTo(17.411f, 17.411f)
                    moveTo(13.875f, 18.825f)
                    curveTo(13.268f, 18.94f, 12.641f, 19.0f, 12.0f, 19.0f)
                    curveTo(7.523f, 19.0f, 3.733f, 16.057f, 2.458f, 12.0f)
                    curveTo(2.805f, 10.896f, 3.339f, 9.874f, 4.021f, 8.971f)
                    moveTo(9.879f, 9.879f)
                    curveTo(10.422f, 9.336f, 11.172f, 9.0f, 12.0f, 9.0f)
                    curveTo(13.657f, 9.0f, 15.0f, 10.343f, 15.0f, 12.0f)
                    curveTo(15.0f, 12.828f, 14.664f, 13.578f, 14.121f, 14.121f)
                    moveTo(9.879f, 9.879f)
                    lineTo(14.121f, 14.121f)
                    moveTo(9.879f, 9.879f)
                    lineTo(6.589f, 6.589f)
                    moveTo(14.121f, 14.121f)
                    lineTo(6.589f, 6.589f)
                    moveTo(14.121f, 14.121f)
                    lineTo(17.411f, 17.411f)
                    moveTo(6.589f, 6.589f)
                    curveTo(8.149f, 5.584f, 10.007f, 5.0f, 12.0f, 5.0f)
                    curveTo(16.478f, 5.0f, 20.268f, 7.943f, 21.543f, 12.0f)
                    curveTo(20.836f, 14.251f, 19.354f, 16.159f, 17.411f, 17.411f)
                }
            )
        }.build()

        cachedImage = icon

        return icon
    }

private var cachedImage: ImageVector? = null
