/*
 * Builds a 24×24 stroke-only vector icon on first access and caches it for reuse. The icon has two
 * parts: an open rounded box, and a slanted shape with a rounded tip that reaches into the box's
 * open corner. The path is drawn in a light, fully opaque color with a 2-unit stroke and round
 * caps and joins.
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
 * Private to this file, so it does not clash with the same-named cache in the other icon files.
 * Null until the getter first builds the vector.
 */
private var cachedIcon: ImageVector? = null

val IconScope.createEditAltIcon: ImageVector
    get() {
        // The elvis operator returns the cached vector. Only on the first access is a new one
        // built, and also() stores it.
        return cachedIcon ?: ImageVector.Builder(
            name = "EditAlt24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // First subpath: it starts at (11,5), runs left and rounds a 2-unit corner,
                    // then goes down, across the bottom and up the right side, and stops at
                    // (19,13). This leaves the top-right of the box open.
                    moveTo(11f, 5f)
                    horizontalLineTo(6f)
                    curveTo(4.895f, 5f, 4f, 5.895f, 4f, 7f)
                    verticalLineTo(18f)
                    curveTo(4f, 19.105f, 4.895f, 20f, 6f, 20f)
                    horizontalLineTo(17f)
                    curveTo(18.105f, 20f, 19f, 19.105f, 19f, 18f)
                    verticalLineTo(13f)
                    // Second subpath: an arc around the top-right tip, a diagonal down to
                    // (11.828,15), a short foot to x=9 and a return up to the start. close() joins
                    // the outline.
                    moveTo(17.586f, 3.586f)
                    curveTo(18.367f, 2.805f, 19.633f, 2.805f, 20.414f, 3.586f)
                    curveTo(21.195f, 4.367f, 21.195f, 5.633f, 20.414f, 6.414f)
                    lineTo(11.828f, 15f)
                    horizontalLineTo(9f)
                    lineTo(9f, 12.172f)
                    lineTo(17.586f, 3.586f)
                    close()
                }.nodes,
                name = "",
                fill = SolidColor(Color(0)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            )
        }.build().also { cachedIcon = it }
    }
