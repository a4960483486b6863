/*
 * Builds a 24 by 24 stroked check-badge vector once and hands back the same instance on every
 * later call. The icon is a single path holding two subpaths drawn with a 2-unit round stroke: a
 * check mark, and a closed scalloped badge outline around the centre (12, 12).
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathData
import androidx.compose.ui.unit.Dp

/**
 * Cached implementations of icons.
 */
object CheckBadgeIcons {

    /**
     * Stays null until the first CheckBadge call builds the vector, then holds that built instance
     * for reuse.
     */
    private var cachedCheckBadge24: ImageVector? = null

    /**
     * Cached implementation of `CheckBadge` icon.
     */
    @JvmStatic
    fun IconScope.CheckBadge(): ImageVector {
        // Reading the field into a local once means the null check and the return see the same
        // value.
        val current = cachedCheckBadge24
        if (current != null) return current

        val builder = ImageVector.Builder(
            name = "CheckBadge24",
            defaultWidth = Dp(24f),
            defaultHeight = Dp(24f),
            viewportWidth = 24f,
            viewportHeight = 24f,
        )

        builder.apply {
            // Both subpaths share one addPath call, so the fill and stroke settings below apply to
            // the check mark and the outline alike.
            addPath(
                pathData = PathData {
                    // path 1
                    moveTo(9f, 12f)
                    // Check mark: down-right from (9, 12) to (11, 14), then up-right to (15, 10).
                    lineTo(11f, 14f)
                    lineTo(15f, 10f)
                    // path 2
                    moveTo(21f, 12f)
                    // Sixteen cubic curves trace the badge edge from (21, 12) and back. The edge
                    // reaches 9 units from the centre at each axis and diagonal point, such as
                    // (21, 12) and (18.364, 18.364). Between those points it dips to about 8
                    // units, as at (19.407, 15.068), before close() joins back to the start.
                    curveTo(21f, 13.268f, 20.37f, 14.389f, 19.407f, 15.068f)
                    curveTo(19.608f, 16.229f, 19.26f, 17.467f, 18.364f, 18.364f)
                    curveTo(17.467f, 19.261f, 16.229f, 19.608f, 15.068f, 19.407f)
                    curveTo(14.389f, 20.371f, 13.268f, 21f, 12f, 21f)
                    curveTo(10.732f, 21f, 9.611f, 20.371f, 8.932f, 19.407f)
                    curveTo(7.771f, 19.609f, 6.533f, 19.261f, 5.636f, 18.364f)
                    curveTo(4.739f, 17.467f, 4.391f, 16.229f, 4.593f, 15.068f)
                    curveTo(3.629f, 14.389f, 3f, 13.268f, 3f, 12f)
                    curveTo(3f, 10.732f, 3.629f, 9.611f, 4.593f, 8.932f)
                    curveTo(4.391f, 7.771f, 4.739f, 6.533f, 5.636f, 5.636f)
                    curveTo(6.533f, 4.739f, 7.771f, 4.392f, 8.932f, 4.593f)
                    curveTo(9.611f, 3.63f, 10.732f, 3f, 12f, 3f)
                    curveTo(13.268f, 3f, 14.389f, 3.629f, 15.068f, 4.593f)
                    curveTo(16.229f, 4.391f, 17.467f, 4.739f, 18.364f, 5.636f)
                    curveTo(19.261f, 6.533f, 19.609f, 7.771f, 19.407f, 8.932f)
                    curveTo(20.371f, 9.611f, 21f, 10.732f, 21f, 12f)
                    close()
                },
                name = "",
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            )
        }
        // build() runs only on the first call; also stores the result so later calls take the
        // early return above.
        return builder.build().also { cachedCheckBadge24 = it }
    }
}
