/*
 * Builds a two-arrow horizontal switch icon as a Compose ImageVector on first access and caches it
 * in a file-level variable, so later reads of the IconScope extension return the same instance.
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
 * Holds the built vector and stays null until the getter first runs.
 */
private var switchHorizontalImageVector: ImageVector? = null

val IconScope.SwitchHorizontal: ImageVector
    get() {
        if (switchHorizontalImageVector != null) {
            return switchHorizontalImageVector!!
        }

        switchHorizontalImageVector = ImageVector.Builder(
            name = "SwitchHorizontal24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The fill colour has zero alpha, so only the 2-unit, round-capped stroke is visible.
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {

                // The top arrow has its shaft from x=16 to x=4 at y=7, and both heads meet at
                // (4,7), so it points left.
                moveTo(16f, 7f)
                lineTo(4f, 7f)

                moveTo(4f, 7f)
                lineTo(8f, 3f)

                moveTo(4f, 7f)
                lineTo(8f, 11f)

                // The bottom arrow mirrors the top one at y=17 and points right to (20,17).
                moveTo(8f, 17f)
                lineTo(20f, 17f)

                moveTo(20f, 17f)
                lineTo(16f, 21f)

                moveTo(20f, 17f)
                lineTo(16f, 13f)
            }
        }.build()

        return switchHorizontalImageVector!!
    }
