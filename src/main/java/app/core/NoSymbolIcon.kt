/*
 * Builds a 24 by 24 dp vector icon the first time it is read and caches it in a file-level
 * variable, so later reads return the same ImageVector. The single path has a transparent fill and
 * an opaque light stroke, 2 units wide, with round caps and joins.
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
 * Stays null until the getter first runs. After that it holds the built icon for the life of the
 * process.
 */
private var noSymbolIcon: ImageVector? = null

internal val IconScope.NoSymbol: ImageVector
    get() {
        val existing = noSymbolIcon
        if (existing != null) {
            return existing
        }
        return ImageVector
            .Builder(
                name = "NoSymbol24",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                // Color(0) is fully transparent, so only the stroke is visible.
                path(
                    fill = SolidColor(Color(0)),
                    stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    pathFillType = PathFillType.NonZero,
                ) {
                    // Two arcs run from (18.364, 18.364) through (18.364, 5.636) to (5.636,
                    // 5.636). Both end points lie 6.364 from the centre (12, 12) on each axis, so
                    // they sit on a circle of radius about 9.
                    moveTo(x = 18.364f, y = 18.364f)
                    curveTo(
                        x1 = 21.879f, y1 = 14.849f, x2 = 21.879f, y2 = 9.151f, x3 = 18.364f, y3 = 5.636f,
                    )
                    curveTo(
                        x1 = 14.849f, y1 = 2.121f, x2 = 9.151f, y2 = 2.121f, x3 = 5.636f, y3 = 5.636f,
                    )
                    // This is the other half of the circle, running through (5.636, 18.364) back
                    // to (5.636, 5.636).
                    moveTo(x = 18.364f, y = 18.364f)
                    curveTo(
                        x1 = 14.849f, y1 = 21.879f, x2 = 9.151f, y2 = 21.879f, x3 = 5.636f, y3 = 18.364f,
                    )
                    curveTo(
                        x1 = 2.121f, y1 = 14.849f, x2 = 2.121f, y2 = 9.151f, x3 = 5.636f, y3 = 5.636f,
                    )
                    // A diagonal line joins the same two points across the circle's centre.
                    moveTo(x = 18.364f, y = 18.364f)
                    lineTo(x = 5.636f, y = 5.636f)
                }
            }.build()
            .also { noSymbolIcon = it }
    }
