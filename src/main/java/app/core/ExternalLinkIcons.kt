/*
 * Builds a 24 dp stroke-only vector icon the first time it is read and keeps it in a file-level
 * cache, so every later read through any IconScope returns that same ImageVector. The icon is a
 * rounded box with its top-right corner left open, plus an arrow from the box's inside pointing up
 * and right out of that gap. The fill is fully transparent, so only the stroke colour set here is
 * drawn. The stroke is not tied to any theme.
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
 * Shared cache for every IconScope receiver; it stays null until the first read of
 * getExternalLinkIcon.
 */
private var externalLinkIcon: ImageVector? = null

val IconScope.getExternalLinkIcon: ImageVector
    get() {
        // Reads the cache once into a local so that the null check and the return use the same
        // value.
        val existingIcon = externalLinkIcon
        if (existingIcon != null) return existingIcon

        // The viewport equals the dp size, so one path unit draws as one dp.
        val newIcon = ImageVector.Builder(
            name = "ExternalLink24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // Box outline. It starts at (10,6), runs left, then rounds each corner with a
                    // cubic whose 1.105 offsets bend it over 2 units. It stops at (18,14), which
                    // leaves the top-right side open for the arrow.
                    moveTo(10f, 6f)
                    horizontalLineTo(6f)
                    curveTo(4.895f, 6f, 4f, 6.895f, 4f, 8f)
                    verticalLineTo(18f)
                    curveTo(4f, 19.105f, 4.895f, 20f, 6f, 20f)
                    horizontalLineTo(16f)
                    curveTo(17.105f, 20f, 18f, 19.105f, 18f, 18f)
                    verticalLineTo(14f)
                    // Arrow. The head is two strokes, (14,4)→(20,4) and (20,4)→(20,10). The shaft
                    // runs from the tip (20,4) down to (10,14), inside the box.
                    moveTo(14f, 4f)
                    horizontalLineTo(20f)
                    moveTo(20f, 4f)
                    verticalLineTo(10f)
                    moveTo(20f, 4f)
                    lineTo(10f, 14f)
                }.nodes,
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            )
        }.build()

        // Stores the result so the path is built only once while the cache is filled.
        externalLinkIcon = newIcon
        return newIcon
    }
