/*
 * Builds a 20 by 20 dp scan-frame icon made of four rounded corner brackets and caches it in a
 * top-level variable on the first read of AppIcons.ScanIcon. Each bracket is its own open subpath
 * begun by moveTo. No close() joins them, so the round caps finish every free end.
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
 * Setting this back to null makes the next read rebuild the vector.
 */
var cachedScanIcon: ImageVector? = null

val AppIcons.ScanIcon: ImageVector
    get() {
        if (cachedScanIcon != null) {
            return cachedScanIcon!!
        }
        cachedScanIcon = scanIcon()
        return cachedScanIcon!!
    }

/**
 * The fill colour has zero alpha, so only the 2-unit round-capped stroke is seen.
 */
private fun scanIcon() = ImageVector.Builder(
    name = "Scan20",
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
    moveTo(x = 6.182f, y = 3f)
    horizontalLineTo(x = 4.909f)
    // Each corner is a quarter arc of radius 1.909 about (4.909, 4.909), split into two cubics.
    // The cubics meet at (3.559, 3.559), the arc's 45-degree point: 4.909 − 1.909 × 0.707 ≈ 3.559.
    curveTo(x1 = 4.403f, y1 = 3f, x2 = 3.917f, y2 = 3.201f, x3 = 3.559f, y3 = 3.559f)
    curveTo(x1 = 3.201f, y1 = 3.917f, x2 = 3f, y2 = 4.403f, x3 = 3f, y3 = 4.909f)
    verticalLineTo(6.182f)
    // The other three brackets mirror the first across x = 10 and y = 10; for example, 3 becomes
    // 17 and 6.182 becomes 13.818.
    moveTo(x = 13.818f, y = 3f)
    horizontalLineTo(x = 15.091f)
    curveTo(x1 = 15.597f, y1 = 3f, x2 = 16.083f, y2 = 3.201f, x3 = 16.441f, y3 = 3.559f)
    curveTo(x1 = 16.799f, y1 = 3.917f, x2 = 17f, y2 = 4.403f, x3 = 17f, y3 = 4.909f)
    verticalLineTo(6.182f)
    moveTo(x = 17f, y = 13.818f)
    verticalLineTo(15.091f)
    curveTo(x1 = 17f, y1 = 15.597f, x2 = 16.799f, y2 = 16.083f, x3 = 16.441f, y3 = 16.441f)
    curveTo(x1 = 16.083f, y1 = 16.799f, x2 = 15.597f, y2 = 17f, x3 = 15.091f, y3 = 17f)
    horizontalLineTo(x = 13.818f)
    moveTo(x = 6.182f, y = 17f)
    horizontalLineTo(x = 4.909f)
    curveTo(x1 = 4.403f, y1 = 17f, x2 = 3.917f, y2 = 16.799f, x3 = 3.559f, y3 = 16.441f)
    curveTo(x1 = 3.201f, y1 = 16.083f, x2 = 3f, y2 = 15.597f, x3 = 3f, y3 = 15.091f)
    verticalLineTo(13.818f)
}.build()
