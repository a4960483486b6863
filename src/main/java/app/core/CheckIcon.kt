/*
 * Builds a 24dp check-mark vector icon the first time it is requested and keeps it in a file-level
 * variable, so later calls return the same ImageVector instead of building it again. The icon is
 * one open two-segment path drawn only as a stroke: the fill is fully transparent, and the line is
 * 2 units wide with round caps and joins.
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

/**
 * Null until getCheckIcon first runs, then holds the built icon for every later call.
 */
private var checkIcon: ImageVector? = null

fun IconScope.getCheckIcon(): ImageVector {
    val cached = checkIcon
    if (cached != null) return cached
    return ImageVector.Builder(
        name = "Check24-1",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        addPath(
            pathData = PathBuilder().apply {
                // In the 24-unit viewport y grows downward, so (10.5, 18.75) is the low point of
                // the check: a short arm down-right, then a long arm up to (19.5, 5.25).
                moveTo(4.5f, 12.75f)
                lineTo(10.5f, 18.75f)
                lineTo(19.5f, 5.25f)
            }.nodes,
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f
        )
    }.build().also { checkIcon = it }
}
