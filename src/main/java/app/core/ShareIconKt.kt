/*
 * Declares a lazily built share icon on AppIcons, drawn as a single stroked path on a 24-unit
 * viewport. The first read assembles the path and keeps it in a private file-level field, and
 * later reads reuse that vector.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stroked share outline: three nodes joined by rays.
 */
val AppIcons.Share: ImageVector
    get() {
        // Reuses the vector already built instead of rebuilding the path on each access.
        if (_share != null) return _share!!

        _share = ImageVector.Builder(
            name = "Share24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // Each ray ends where the segment meets a circle's edge, so the lines touch the
                // circles without crossing into them.
                moveTo(8.684f, 13.342f)
                curveTo(8.886f, 12.938f, 9f, 12.482f, 9f, 12f)
                curveTo(9f, 11.518f, 8.886f, 11.062f, 8.684f, 10.658f)
                // Traces the left circle, centred at (6,12) with radius 3, starting and ending at
                // the point where the lower ray begins.
                moveTo(8.684f, 13.342f)
                curveTo(8.191f, 14.325f, 7.174f, 15f, 6f, 15f)
                curveTo(4.343f, 15f, 3f, 13.657f, 3f, 12f)
                curveTo(3f, 10.343f, 4.343f, 9f, 6f, 9f)
                curveTo(7.174f, 9f, 8.191f, 9.675f, 8.684f, 10.658f)
                // Draws two rays that fan out from the left circle to the two right-hand circles.
                moveTo(8.684f, 13.342f)
                lineTo(15.316f, 16.658f)
                moveTo(8.684f, 10.658f)
                lineTo(15.316f, 7.342f)
                // Traces the upper-right circle, centred at (18,6) with radius 3, starting and
                // ending at the upper ray's end point.
                moveTo(15.316f, 7.342f)
                curveTo(15.809f, 8.325f, 16.826f, 9f, 18f, 9f)
                curveTo(19.657f, 9f, 21f, 7.657f, 21f, 6f)
                curveTo(21f, 4.343f, 19.657f, 3f, 18f, 3f)
                curveTo(16.343f, 3f, 15f, 4.343f, 15f, 6f)
                curveTo(15f, 6.482f, 15.114f, 6.938f, 15.316f, 7.342f)
                close()
                // Traces the lower-right circle, centred at (18,18) with radius 3, in the same way
                // from the lower ray's end point.
                moveTo(15.316f, 16.658f)
                curveTo(15.114f, 17.062f, 15f, 17.518f, 15f, 18f)
                curveTo(15f, 19.657f, 16.343f, 21f, 18f, 21f)
                curveTo(19.657f, 21f, 21f, 19.657f, 21f, 18f)
                curveTo(21f, 16.343f, 19.657f, 15f, 18f, 15f)
                curveTo(16.826f, 15f, 15.809f, 15.675f, 15.316f, 16.658f)
                close()
            }
        }.build()

        return _share!!
    }

private var _share: ImageVector? = null
