/*
 * Builds a 24 by 24 dp icon of two filled corner brackets, one at the bottom left and one at the
 * top right, the first time it is read, then caches it in a file-private variable. Both paths sit
 * inside one group that has no rotation, unit scale, no translation and an empty clip path. The
 * group therefore leaves their drawing unchanged, and it is closed before build().
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Stays null until the getter's first read, and later reads return this value.
 */
private var expand24Icon: ImageVector? = null

val Icons24.getExpand24: ImageVector
    get() {
        val existing = expand24Icon
        if (existing != null) {
            return existing
        }
        val builder = ImageVector.Builder(
            name = "Expand24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        )
        // The positional arguments are name, rotation, pivot x and y, scale x and y, translation x
        // and y, and clip path; together they form an identity transform.
        builder.addGroup("", 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0.0f, EmptyPath)
        val colorB = SolidColor(Color(4293916151L))
        val pathBuilderB = PathBuilder().apply {
            // Each bracket arm is 2.4 units thick, with x running from 2.0 to 4.4. The ends are
            // rounded with radius 1.2, for example the cap from (2, 14.012) over (3.2, 12.812) to
            // (4.4, 14.012).
            moveTo(3.2f, 12.812f)
            curveTo(3.863f, 12.812f, 4.4f, 13.349f, 4.4f, 14.012f)
            lineTo(4.4f, 19.6f)
            lineTo(9.988f, 19.6f)
            curveTo(10.651f, 19.6f, 11.188f, 20.137f, 11.188f, 20.8f)
            curveTo(11.188f, 21.463f, 10.651f, 22.0f, 9.988f, 22.0f)
            lineTo(3.2f, 22.0f)
            curveTo(2.537f, 22.0f, 2.0f, 21.463f, 2.0f, 20.8f)
            lineTo(2.0f, 14.012f)
            curveTo(2.0f, 13.349f, 2.537f, 12.812f, 3.2f, 12.812f)
            close()
        }.nodes
        val pathFillTypeB = PathFillType.EvenOdd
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
            // This bracket is the first one turned 180 degrees about (12, 12): (3.2, 12.812) maps
            // to (24 - 3.2, 24 - 12.812) = (20.8, 11.188).
            moveTo(20.8f, 11.188f)
            curveTo(20.137f, 11.188f, 19.6f, 10.651f, 19.6f, 9.988f)
            lineTo(19.6f, 4.4f)
            lineTo(14.012f, 4.4f)
            curveTo(13.349f, 4.4f, 12.812f, 3.863f, 12.812f, 3.2f)
            curveTo(12.812f, 2.537f, 13.349f, 2.0f, 14.012f, 2.0f)
            lineTo(20.8f, 2.0f)
            curveTo(21.463f, 2.0f, 22.0f, 2.537f, 22.0f, 3.2f)
            lineTo(22.0f, 9.988f)
            curveTo(22.0f, 10.651f, 21.463f, 11.188f, 20.8f, 11.188f)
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
        // Ends the group opened by addGroup, so anything added after this point would not be
        // inside it.
        builder.clearGroup()
        return builder.build().also {
            expand24Icon = it
        }
    }
