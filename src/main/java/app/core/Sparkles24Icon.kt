/*
 * Lazily builds a 24dp outline icon named Sparkles24 from three stroked, unfilled closed paths and
 * caches it in a public top-level var. The first getSparkles24 call builds the icon and later
 * calls return that same ImageVector. All three paths share one stroke style and differ only in
 * position and size.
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
 * Null until the first build; setting it back to null makes the next call build the icon again.
 */
public var sparkles24Icon: ImageVector? = null

public fun getSparkles24(iconScope: IconScope): ImageVector {
    // Fast path: once built, the cached instance is returned unchanged.
    if (sparkles24Icon != null) {
        return sparkles24Icon!!
    }
    // A 24 by 24 viewport at a 24dp default size maps coordinates one to one to dp.
    sparkles24Icon = ImageVector.Builder(
        name = "Sparkles24", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp, viewportWidth =
        24.0f, viewportHeight = 24.0f
    ).apply {
        // The fill colour has zero alpha, so only the 2-unit round stroke shows. This outline has
        // tips at (9, 5.25), (15.75, 12), (9, 18.75) and (2.25, 12), making it 13.5 units across
        // around (9, 12).
        path(fill = SolidColor(Color(0x00000000)), fillAlpha = 1.0f, stroke =
            SolidColor(Color(0xFFEFF5F7)), strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap =
            StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero) {
            moveTo(9.813f, 15.904f)
            lineTo(9.0f, 18.75f)
            lineTo(8.187f, 15.904f)
            curveTo(7.76f, 14.409f, 6.591f, 13.24f, 5.096f, 12.813f)
            lineTo(2.25f, 12.0f)
            lineTo(5.096f, 11.187f)
            curveTo(6.591f, 10.76f, 7.76f, 9.591f, 8.187f, 8.096f)
            lineTo(9.0f, 5.25f)
            lineTo(9.813f, 8.096f)
            curveTo(10.24f, 9.591f, 11.409f, 10.76f, 12.904f, 11.187f)
            lineTo(15.75f, 12.0f)
            lineTo(12.904f, 12.813f)
            curveTo(11.409f, 13.24f, 10.24f, 14.409f, 9.813f, 15.904f)
            close()
        }
        // Same style, smaller: its tips at (18, 2.25), (21.75, 6), (18, 9.75) and (14.25, 6) make
        // it 7.5 units across around (18, 6).
        path(fill = SolidColor(Color(0x00000000)), fillAlpha = 1.0f, stroke =
            SolidColor(Color(0xFFEFF5F7)), strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap =
            StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero) {
            moveTo(18.259f, 8.715f)
            lineTo(18.0f, 9.75f)
            lineTo(17.741f, 8.715f)
            curveTo(17.439f, 7.505f, 16.495f, 6.561f, 15.285f, 6.259f)
            lineTo(14.25f, 6.0f)
            lineTo(15.285f, 5.741f)
            curveTo(16.495f, 5.439f, 17.439f, 4.495f, 17.741f, 3.285f)
            lineTo(18.0f, 2.25f)
            lineTo(18.259f, 3.285f)
            curveTo(18.561f, 4.495f, 19.505f, 5.439f, 20.715f, 5.741f)
            lineTo(21.75f, 6.0f)
            lineTo(20.715f, 6.259f)
            curveTo(19.505f, 6.561f, 18.561f, 7.505f, 18.259f, 8.715f)
            close()
        }
        // Smallest of the three: its tips lie 3 units from (16.5, 18.75), so it spans 13.5 to 19.5
        // across.
        path(fill = SolidColor(Color(0x00000000)), fillAlpha = 1.0f, stroke =
            SolidColor(Color(0xFFEFF5F7)), strokeAlpha = 1.0f, strokeLineWidth = 2.0f, strokeLineCap =
            StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero) {
            moveTo(16.894f, 20.567f)
            lineTo(16.5f, 21.75f)
            lineTo(16.106f, 20.567f)
            curveTo(15.882f, 19.895f, 15.355f, 19.368f, 14.683f, 19.144f)
            lineTo(13.5f, 18.75f)
            lineTo(14.683f, 18.356f)
            curveTo(15.355f, 18.132f, 15.882f, 17.605f, 16.106f, 16.933f)
            lineTo(16.5f, 15.75f)
            lineTo(16.894f, 16.933f)
            curveTo(17.118f, 17.605f, 17.645f, 18.132f, 18.317f, 18.356f)
            lineTo(19.5f, 18.75f)
            lineTo(18.317f, 19.144f)
            curveTo(17.645f, 19.368f, 17.118f, 19.895f, 16.894f, 20.567f)
            close()
        }
    }.build()

    // Returns the stored instance, which later calls reuse.
    return sparkles24Icon!!
}
