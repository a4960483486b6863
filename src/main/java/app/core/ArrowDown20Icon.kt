/*
 * Lazily builds and caches a 20×20 down-arrow vector exposed on IconScope20. The getter returns
 * the cached ImageVector once it exists; otherwise it builds a single solid-filled, opaque path
 * with even-odd fill, stores it in the file-level variable, and returns it. Later reads get that
 * same instance.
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
 * Null until the first read of arrowDown; after that it holds the built vector, so the path is
 * built once.
 */
private var arrowDownVector: ImageVector? = null

@Suppress("ObjectPropertyName")
public val IconScope20.arrowDown: ImageVector
    get() {
        // Copied into a local val so the null check smart-casts; a mutable top-level var cannot be
        // smart-cast directly.
        val current = arrowDownVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "ArrowDown20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20f,
            viewportHeight = 20f,
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The outline starts at the right corner of the arrowhead and runs down to the
                    // tip at about (10, 18). It goes back up the left side, then turns up into a
                    // shaft 2 units wide (x 9 to 11). The shaft runs from y 14.586 to y 3, with a
                    // rounded cap whose top is at y 2.
                    moveTo(16.707f, 10.293f)
                    curveTo(17.098f, 10.683f, 17.098f, 11.317f, 16.707f, 11.707f)
                    lineTo(10.707f, 17.707f)
                    curveTo(10.317f, 18.098f, 9.683f, 18.098f, 9.293f, 17.707f)
                    lineTo(3.293f, 11.707f)
                    curveTo(2.902f, 11.317f, 2.902f, 10.683f, 3.293f, 10.293f)
                    curveTo(3.683f, 9.902f, 4.317f, 9.902f, 4.707f, 10.293f)
                    lineTo(9f, 14.586f)
                    lineTo(9f, 3f)
                    curveTo(9f, 2.448f, 9.448f, 2f, 10f, 2f)
                    curveTo(10.552f, 2f, 11f, 2.448f, 11f, 3f)
                    lineTo(11f, 14.586f)
                    lineTo(15.293f, 10.293f)
                    curveTo(15.683f, 9.902f, 16.317f, 9.902f, 16.707f, 10.293f)
                    close()
                }.nodes,
                fill = SolidColor(Color(0xFFEFF5F7)),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 0.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.EvenOdd,
            )
        }.build().also { arrowDownVector = it }
    }
