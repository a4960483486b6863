/*
 * Builds a 20 by 20 dp eye-shaped icon the first time it is read, then caches it in a file-private
 * variable. The first path is a solid disc of radius 2 centred on (10, 10). The second is an
 * almond outline with a radius-4 hole around the same centre, so together they leave an empty ring
 * between radius 2 and radius 4.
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
 * Holds the built icon and stays null until the getter first runs.
 */
private var eye20Icon: ImageVector? = null

val Icons20.getEye20: ImageVector
    get() {
        val existing = eye20Icon
        if (existing != null) {
            return existing
        }
        val builder = ImageVector.Builder(
            name = "Eye20",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        )
        val colorB = SolidColor(Color(4293916151L))
        val pathBuilderB = PathBuilder().apply {
            // Four curves through (9.999, 12), (12, 10), (9.999, 8) and (8, 10) approximate a
            // circle of radius 2.
            moveTo(9.999f, 12.0f)
            curveTo(11.096f, 12.0f, 12.0f, 11.102f, 12.0f, 10.0f)
            curveTo(12.0f, 8.898f, 11.102f, 8.0f, 9.999f, 8.0f)
            curveTo(8.897f, 8.0f, 8.0f, 8.898f, 8.0f, 10.0f)
            curveTo(8.0f, 11.102f, 8.903f, 12.0f, 9.999f, 12.0f)
            close()
        }.nodes
        val pathFillTypeB = PathFillType.NonZero
        builder.addPath(
            pathData = pathBuilderB,
            pathFillType = pathFillTypeB,
            name = "",
            fill = colorB,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f
        )
        val colorB2 = SolidColor(Color(4293916151L))
        val pathBuilderB2 = PathBuilder().apply {
            // The outer contour spans x from 0.999 to 19 and y from 3.397 to 16.603, and its
            // curves meet in points at the left and right ends.
            moveTo(0.999f, 10.0f)
            curveTo(2.2f, 6.173f, 5.776f, 3.397f, 9.999f, 3.397f)
            curveTo(14.223f, 3.397f, 17.798f, 6.173f, 19.0f, 10.0f)
            curveTo(17.798f, 13.827f, 14.223f, 16.603f, 9.999f, 16.603f)
            curveTo(5.776f, 16.603f, 2.201f, 13.827f, 0.999f, 10.0f)
            close()
            // This radius-4 contour runs in the same direction as the outer one: right, bottom,
            // left, top against left, top, right, bottom. NonZero would fill it, so the EvenOdd
            // rule below is what makes it a hole.
            moveTo(14.0f, 10.0f)
            curveTo(14.0f, 12.188f, 12.218f, 14.0f, 10.0f, 14.0f)
            curveTo(7.783f, 14.0f, 6.0f, 12.188f, 6.0f, 10.0f)
            curveTo(6.0f, 7.813f, 7.78f, 6.0f, 9.999f, 6.0f)
            curveTo(12.218f, 6.0f, 14.0f, 7.812f, 14.0f, 10.0f)
            close()
        }.nodes
        val pathFillTypeB2 = PathFillType.EvenOdd
        builder.addPath(
            pathData = pathBuilderB2,
            pathFillType = pathFillTypeB2,
            name = "",
            fill = colorB2,
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            trimPathStart = 0.0f,
            trimPathEnd = 1.0f,
            trimPathOffset = 0.0f
        )
        return builder.build().also {
            eye20Icon = it
        }
    }
