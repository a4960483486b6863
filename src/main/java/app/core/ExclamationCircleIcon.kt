/*
 * Builds a 20 by 20 vector icon of a disc with an exclamation mark on first use, and exposes it as
 * an IconScope extension property. The getter returns the file-level cached instance when one
 * exists. Otherwise it traces three closed sub-paths with PathBuilder, fills them as one path with
 * a solid colour under the even-odd rule, stores the result and returns it. The mark lies wholly
 * inside the disc, so even-odd filling leaves it unpainted and it shows through as a cut-out.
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
 * Private to this file, so caches with the same name in other icon files do not clash; null until
 * the getter's first completed build.
 */
private var icon: ImageVector? = null

val IconScope.exclamationCircleIcon: ImageVector
    get() {
        // Reading into a local lets the null check smart-cast, which a top-level var does not
        // allow.
        val cached = icon
        if (cached != null) {
            return cached
        }

        // The viewport equals the default size, so at 20 dp one path unit is one dp.
        val built = ImageVector.Builder(
            name = "ExclamationCircle20",
            defaultWidth = 20.0f.dp,
            defaultHeight = 20.0f.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f,
        ).addPath(
            pathData = PathBuilder().apply {
                // Disc: four cubic quarter-curves through (18,10), (10,18), (2,10) and (10,2),
                // with control points 4.418 from each end (8 times 0.5523), the common cubic
                // approximation of a circle of radius 8 around (10,10).
                moveTo(x = 18.0f, y = 10.0f)
                curveTo(
                    x1 = 18.0f,
                    y1 = 14.418f,
                    x2 = 14.418f,
                    y2 = 18.0f,
                    x3 = 10.0f,
                    y3 = 18.0f
                )
                curveTo(
                    x1 = 5.582f,
                    y1 = 18.0f,
                    x2 = 2.0f,
                    y2 = 14.418f,
                    x3 = 2.0f,
                    y3 = 10.0f
                )
                curveTo(
                    x1 = 2.0f,
                    y1 = 5.582f,
                    x2 = 5.582f,
                    y2 = 2.0f,
                    x3 = 10.0f,
                    y3 = 2.0f
                )
                curveTo(
                    x1 = 14.418f,
                    y1 = 2.0f,
                    x2 = 18.0f,
                    y2 = 5.582f,
                    x3 = 18.0f,
                    y3 = 10.0f
                )
                close()
                // Dot: the same construction at radius 1 around (10,14), with control offset
                // 0.552.
                moveTo(x = 11.0f, y = 14.0f)
                curveTo(
                    x1 = 11.0f,
                    y1 = 14.552f,
                    x2 = 10.552f,
                    y2 = 15.0f,
                    x3 = 10.0f,
                    y3 = 15.0f
                )
                curveTo(
                    x1 = 9.448f,
                    y1 = 15.0f,
                    x2 = 9.0f,
                    y2 = 14.552f,
                    x3 = 9.0f,
                    y3 = 14.0f
                )
                curveTo(
                    x1 = 9.0f,
                    y1 = 13.448f,
                    x2 = 9.448f,
                    y2 = 13.0f,
                    x3 = 10.0f,
                    y3 = 13.0f
                )
                curveTo(
                    x1 = 10.552f,
                    y1 = 13.0f,
                    x2 = 11.0f,
                    y2 = 13.448f,
                    x3 = 11.0f,
                    y3 = 14.0f
                )
                close()
                // Bar: x from 9 to 11, straight from y 6 to 10, with radius-1 curves capping each
                // end, so it spans y 5 to 11.
                moveTo(x = 10.0f, y = 5.0f)
                curveTo(
                    x1 = 9.448f,
                    y1 = 5.0f,
                    x2 = 9.0f,
                    y2 = 5.448f,
                    x3 = 9.0f,
                    y3 = 6.0f
                )
                verticalLineTo(y = 10.0f)
                curveTo(
                    x1 = 9.0f,
                    y1 = 10.552f,
                    x2 = 9.448f,
                    y2 = 11.0f,
                    x3 = 10.0f,
                    y3 = 11.0f
                )
                curveTo(
                    x1 = 10.552f,
                    y1 = 11.0f,
                    x2 = 11.0f,
                    y2 = 10.552f,
                    x3 = 11.0f,
                    y3 = 10.0f
                )
                verticalLineTo(y = 6.0f)
                curveTo(
                    x1 = 11.0f,
                    y1 = 5.448f,
                    x2 = 10.552f,
                    y2 = 5.0f,
                    x3 = 10.0f,
                    y3 = 5.0f
                )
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

        // Cached only after build returns, so if building throws, the cache stays null and the
        // next read retries.
        icon = built

        return built
    }
