/*
 * Builds, on first read, a 24 by 24 fingerprint icon from curved strokes, then caches it in a
 * private field for every later read. The ridges are five open subpaths around the centre (12,
 * 10.5): an outer arc of radius 7.5 split into left and right pieces, an inner loop of radius
 * 3.75, a centre line and a short right ridge. Nothing is closed, and the fill is transparent, so
 * only the 2-unit round stroke draws.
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

object FingerPrintIcon {
    /**
     * Holds the icon after it is first built; null before that.
     */
    private var _fingerPrint: ImageVector? = null

    val IconScope.fingerPrint: ImageVector
        get() {
            val current = _fingerPrint
            if (current != null) {
                return current
            }
            val builder: ImageVector.Builder = ImageVector.Builder(
                "FingerPrint24",
                24.0.dp,
                24.0.dp,
                24.0f,
                24.0f
            )
            val pathBuilder = PathBuilder()
            // The right outer ridge starts near the upper left and crosses the top at (12, 3), 7.5
            // above the centre. It reaches x 19.5, then bends down and inward to end at (17.932,
            // 18.768).
            pathBuilder.moveTo(7.864f, 4.243f)
            pathBuilder.curveTo(9.05f, 3.457f, 10.471f, 3.0f, 12.0f, 3.0f)
            pathBuilder.curveTo(16.142f, 3.0f, 19.5f, 6.358f, 19.5f, 10.5f)
            pathBuilder.curveTo(19.5f, 13.419f, 18.944f, 16.209f, 17.932f, 18.768f)
            // The left outer ridge begins where the right one left a gap at the top left and
            // tapers down to (3.35, 14.493).
            pathBuilder.moveTo(5.743f, 6.364f)
            pathBuilder.curveTo(4.957f, 7.55f, 4.5f, 8.971f, 4.5f, 10.5f)
            pathBuilder.curveTo(4.5f, 11.968f, 4.079f, 13.337f, 3.35f, 14.493f)
            // The inner loop rises from the lower left and rounds the top at radius 3.75 (15.75
            // minus 12). It stops just below the centre line on the right.
            pathBuilder.moveTo(5.339f, 18.052f)
            pathBuilder.curveTo(7.148f, 16.056f, 8.25f, 13.406f, 8.25f, 10.5f)
            pathBuilder.curveTo(8.25f, 8.429f, 9.929f, 6.75f, 12.0f, 6.75f)
            pathBuilder.curveTo(14.071f, 6.75f, 15.75f, 8.429f, 15.75f, 10.5f)
            pathBuilder.curveTo(15.75f, 11.027f, 15.729f, 11.549f, 15.686f, 12.065f)
            // The centre ridge starts at the centre point and sweeps down and left to the bottom.
            pathBuilder.moveTo(12.0f, 10.5f)
            pathBuilder.curveTo(12.0f, 14.223f, 10.644f, 17.628f, 8.399f, 20.251f)
            // The short right ridge sits inside the outer arc and curves down toward the bottom
            // centre.
            pathBuilder.moveTo(15.033f, 15.654f)
            pathBuilder.curveTo(14.485f, 17.574f, 13.639f, 19.368f, 12.548f, 20.984f)
            builder.addPath(
                pathBuilder.nodes,
                PathFillType.NonZero,
                "",
                SolidColor(
                    Color(
                        0
                    )
                ),
                1.0f,
                SolidColor(
                    Color(
                        0xFFEFF5F7
                    )
                ),
                1.0f,
                2.0f,
                StrokeCap.Round,
                StrokeJoin.Round,
                4.0f
            )
            // Storing the result here means the path is built only once.
            val built: ImageVector = builder.build()
            _fingerPrint = built
            return built
        }
}
