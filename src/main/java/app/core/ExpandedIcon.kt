/*
 * Builds a 24 by 24 vector icon of two stacked outlined bars on first use, and exposes it as an
 * Icon24Scope extension property. The getter returns the file-level instance when it is set.
 * Otherwise it traces four closed sub-paths: two rounded outer rectangles, each followed by a
 * smaller inner rectangle. It fills them as one path under the even-odd rule, caches the result
 * and returns it.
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
 * Distinct from the icon cache in other files because each is a private top-level property; holds
 * this icon once it is built.
 */
private var icon: ImageVector? = null

val Icon24Scope.expandedIcon: ImageVector
    get() {
        // The local copy lets the null check smart-cast before the early return.
        val cached = icon
        if (cached != null) {
            return cached
        }

        // One path unit is one dp at the 24 dp default size.
        val built = ImageVector.Builder(
            name = "Expanded24",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
        ).addPath(
            pathData = PathBuilder().apply {
                // Upper outline: x 4 to 20, y 5 to 11, with corners rounded by cubic curves about
                // one unit across.
                moveTo(x = 5.0f, y = 5.0f)
                horizontalLineTo(x = 19.0f)
                curveTo(
                    x1 = 19.5f,
                    y1 = 5.0f,
                    x2 = 20.0f,
                    y2 = 5.5f,
                    x3 = 20.0f,
                    y3 = 6.0f
                )
                verticalLineTo(y = 9.963f)
                curveTo(
                    x1 = 20.0f,
                    y1 = 10.5f,
                    x2 = 19.5f,
                    y2 = 11.0f,
                    x3 = 19.0f,
                    y3 = 11.0f
                )
                horizontalLineTo(x = 5.0f)
                curveTo(
                    x1 = 4.45f,
                    y1 = 11.0f,
                    x2 = 4.0f,
                    y2 = 10.496f,
                    x3 = 4.0f,
                    y3 = 10.0f
                )
                verticalLineTo(y = 6.0f)
                curveTo(
                    x1 = 4.0f,
                    y1 = 5.5f,
                    x2 = 4.45f,
                    y2 = 5.0f,
                    x3 = 5.0f,
                    y3 = 5.0f
                )
                close()
                // Inner rectangle, x 6 to 18 and y 7 to 9. It lies inside the outline, so even-odd
                // filling leaves it unpainted and the upper bar renders as a frame 2 units thick
                // on each side (6 minus 4 is 2, 11 minus 9 is 2).
                moveTo(x = 6.0f, y = 9.0f)
                horizontalLineTo(x = 18.0f)
                verticalLineTo(y = 7.0f)
                horizontalLineTo(x = 6.0f)
                verticalLineTo(y = 9.0f)
                close()
                // Lower outline: the same shape moved down 8 units, to y 13 to 19.
                moveTo(x = 5.0f, y = 13.0f)
                horizontalLineTo(x = 19.0f)
                curveTo(
                    x1 = 19.5f,
                    y1 = 13.0f,
                    x2 = 20.0f,
                    y2 = 13.504f,
                    x3 = 20.0f,
                    y3 = 14.0f
                )
                verticalLineTo(y = 18.0f)
                curveTo(
                    x1 = 20.0f,
                    y1 = 18.5f,
                    x2 = 19.5f,
                    y2 = 19.0f,
                    x3 = 19.0f,
                    y3 = 19.0f
                )
                horizontalLineTo(x = 5.0f)
                curveTo(
                    x1 = 4.45f,
                    y1 = 19.0f,
                    x2 = 4.0f,
                    y2 = 18.496f,
                    x3 = 4.0f,
                    y3 = 18.0f
                )
                verticalLineTo(y = 13.902f)
                curveTo(
                    x1 = 4.0f,
                    y1 = 13.406f,
                    x2 = 4.45f,
                    y2 = 13.0f,
                    x3 = 5.0f,
                    y3 = 13.0f
                )
                close()
                // Its hole, y 15 to 17, is the upper hole moved down 8 units.
                moveTo(x = 6.0f, y = 17.0f)
                horizontalLineTo(x = 18.0f)
                verticalLineTo(y = 15.0f)
                horizontalLineTo(x = 6.0f)
                verticalLineTo(y = 17.0f)
                close()
            }.nodes,
            name = "",
            fill = SolidColor(Color(color = 0xFFEFF5F7)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.EvenOdd,
        ).build()

        // Set only after build returns; a throw leaves the cache empty so the next read retries.
        icon = built

        return built
    }
