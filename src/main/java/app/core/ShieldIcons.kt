/*
 * Builds a 24 by 24 dp shield-with-check vector icon on the first call and caches it in a
 * file-level variable. Later calls return that same ImageVector.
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
 * Null until the first build, then set by also.
 */
private var shieldCheckIcon: ImageVector? = null

fun IconScope.getShieldCheckIcon(): ImageVector {
    return shieldCheckIcon ?: ImageVector.Builder(
        "ShieldCheck24-1",
        24.dp,
        24.dp,
        24f,
        24f
    ).apply {
        // Stroke-only path: the fill color is fully transparent, and a 2-unit stroke with round
        // caps and joins draws the shape.
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1f,
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // The first subpath is the open check mark. The second starts at top center and traces
            // the shield down the left, through the bottom point at 12, 21.372, and back up the
            // right.
            moveTo(9f, 12.75f)
            lineTo(11.25f, 15f)
            lineTo(15f, 9.75f)
            moveTo(12f, 2.714f)
            curveTo(9.849f, 4.751f, 6.946f, 6f, 3.75f, 6f)
            curveTo(3.699f, 6f, 3.649f, 6f, 3.598f, 5.999f)
            curveTo(3.21f, 7.179f, 3f, 8.44f, 3f, 9.75f)
            curveTo(3f, 15.341f, 6.824f, 20.04f, 12f, 21.372f)
            curveTo(17.176f, 20.04f, 21f, 15.341f, 21f, 9.75f)
            curveTo(21f, 8.44f, 20.79f, 7.179f, 20.402f, 5.999f)
            curveTo(20.351f, 6f, 20.301f, 6f, 20.25f, 6f)
            curveTo(17.054f, 6f, 14.151f, 4.751f, 12f, 2.714f)
            close()
        }
    }.build().also { shieldCheckIcon = it }
}
