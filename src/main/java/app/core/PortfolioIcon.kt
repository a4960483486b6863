/*
 * Draws a 24 by 24 outlined icon from one stroked path and caches it in a file-level variable on
 * first read. moveTo splits the path into open subpaths, each stroked with round caps and joins.
 * The subpaths are a rounded lower body, two upper sides, a middle seam, a top handle and a centre
 * dot.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

private var cachedPortfolio: ImageVector? = null

val IconScope.portfolio: ImageVector
    get() {
        val current = cachedPortfolio
        if (current != null) return current

        val image = ImageVector.Builder("Portfolio24", 24.dp, 24.dp, 24f, 24f).apply {
            // The fill has zero alpha, so only the 2-unit stroke shows.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                moveTo(20.25f, 14.15f)
                verticalLineTo(18.4f)
                curveTo(20.25f, 19.494f, 19.463f, 20.436f, 18.378f, 20.58f)
                curveTo(16.292f, 20.857f, 14.162f, 21f, 12f, 21f)
                curveTo(9.838f, 21f, 7.709f, 20.857f, 5.622f, 20.58f)
                curveTo(4.537f, 20.436f, 3.75f, 19.494f, 3.75f, 18.4f)
                verticalLineTo(14.15f)
                // Three subpaths start at (20.25, 14.15): the lower body, the right upper side and
                // the middle seam. They meet there without being joined into one outline.
                moveTo(20.25f, 14.15f)
                curveTo(20.722f, 13.748f, 21f, 13.139f, 21f, 12.489f)
                verticalLineTo(8.706f)
                curveTo(21f, 7.625f, 20.232f, 6.691f, 19.163f, 6.531f)
                curveTo(18.038f, 6.362f, 16.899f, 6.233f, 15.75f, 6.144f)
                moveTo(20.25f, 14.15f)
                curveTo(20.056f, 14.315f, 19.83f, 14.445f, 19.577f, 14.529f)
                curveTo(17.195f, 15.321f, 14.648f, 15.75f, 12f, 15.75f)
                curveTo(9.352f, 15.75f, 6.805f, 15.321f, 4.423f, 14.529f)
                curveTo(4.17f, 14.445f, 3.944f, 14.315f, 3.75f, 14.15f)
                moveTo(3.75f, 14.15f)
                curveTo(3.278f, 13.748f, 3f, 13.139f, 3f, 12.489f)
                verticalLineTo(8.706f)
                curveTo(3f, 7.625f, 3.768f, 6.691f, 4.837f, 6.531f)
                curveTo(5.962f, 6.362f, 7.1f, 6.233f, 8.25f, 6.144f)
                // Handle: rises from (15.75, 6.144) to y 3, crosses to x 8.25 and comes back down
                // to y 6.144.
                moveTo(15.75f, 6.144f)
                verticalLineTo(5.25f)
                curveTo(15.75f, 4.007f, 14.743f, 3f, 13.5f, 3f)
                horizontalLineTo(10.5f)
                curveTo(9.257f, 3f, 8.25f, 4.007f, 8.25f, 5.25f)
                verticalLineTo(6.144f)
                moveTo(15.75f, 6.144f)
                curveTo(14.513f, 6.049f, 13.262f, 6f, 12f, 6f)
                curveTo(10.738f, 6f, 9.487f, 6.049f, 8.25f, 6.144f)
                // This subpath is only 0.007 units across. With a 2-unit round-capped stroke it
                // renders as a dot about 2 units wide.
                moveTo(12f, 12.75f)
                horizontalLineTo(12.007f)
                verticalLineTo(12.757f)
                horizontalLineTo(12f)
                verticalLineTo(12.75f)
                close()
            }
        }.build()
        cachedPortfolio = image
        return image
    }
