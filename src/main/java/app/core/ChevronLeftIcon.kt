/*
 * Builds a 20 by 20 dp left-pointing chevron as a stroked vector on the first read of
 * AppIcons.ChevronLeftIcon. It keeps the result in a top-level variable, so later reads return
 * that same instance while the variable stays non-null.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.Dp

/**
 * Public and mutable, so setting it back to null makes the next read build a new vector.
 */
var cachedChevronLeftIcon: ImageVector? = null

val AppIcons.ChevronLeftIcon: ImageVector
    get() {
        if (cachedChevronLeftIcon != null) {
            return cachedChevronLeftIcon!!
        }
        cachedChevronLeftIcon = chevronLeft()
        return cachedChevronLeftIcon!!
    }

/**
 * The fill colour has zero alpha, so only the 2-unit stroke with round caps and joins shows.
 */
private fun chevronLeft() = ImageVector.Builder(
    name = "ChevronLeft20",
    defaultWidth = Dp(20f),
    defaultHeight = Dp(20f),
    viewportWidth = 20f,
    viewportHeight = 20f,
).path(
    fill = SolidColor(value = Color(color = 0x00000000)),
    stroke = SolidColor(value = Color(color = 0xFFEFF5F7)),
    fillAlpha = 1f,
    strokeAlpha = 1f,
    strokeLineWidth = 2f,
    strokeLineCap = StrokeCap.Round,
    strokeLineJoin = StrokeJoin.Round,
    strokeLineMiter = 4f,
    pathFillType = PathFillType.NonZero
) {
    // Two strokes run from (12, 15) and from (12, 5) and meet at (7, 10), so each arm covers 5
    // units across and 5 down or up, and the tip points left.
    moveTo(x = 12f, y = 15f)
    lineTo(x = 7f, y = 10f)
    lineTo(x = 12f, y = 5f)
}.build()
