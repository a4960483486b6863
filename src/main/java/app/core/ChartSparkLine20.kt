/*
 * Builds a 20 by 20 dp icon from two filled paths the first time it is read, then keeps it in a
 * file-private variable so later reads return the same ImageVector. The upper path covers the top
 * of a rounded square down to a zigzag edge. The lower path covers the bottom, starting just below
 * that edge, so the unfilled gap between the two paths traces a line.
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
 * Holds the built icon and stays null until the getter below has run once.
 */
private var chartSparkLine20Icon: ImageVector? = null

val Icons20.getChartSparkLine20: ImageVector
    get() {
        val existing = chartSparkLine20Icon
        if (existing != null) {
            return existing
        }
        // The viewport matches the default size, so one path unit maps to one dp.
        val builder = ImageVector.Builder(
            name = "ChartSparkLine20",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        )
        val color = SolidColor(Color(4293916151L))
        val pathBuilder = PathBuilder().apply {
            moveTo(3.0f, 6.0f)
            curveTo(3.0f, 4.343f, 4.343f, 3.0f, 6.0f, 3.0f)
            horizontalLineTo(13.998f)
            curveTo(15.109f, 3.0f, 16.08f, 3.604f, 16.598f, 4.502f)
            // From the top-right corner the edge drops to (10.928, 10.608), then runs to (8.363,
            // 8.363) and on to (2.999, 11.087). The lower path's matching segment from (12.393,
            // 11.969) to (16.998, 7.01) has the same slope and sits 2.0 units away, which sets the
            // width of the gap.
            lineTo(10.928f, 10.608f)
            lineTo(8.363f, 8.363f)
            curveTo(7.57f, 7.67f, 6.376f, 7.71f, 5.631f, 8.454f)
            lineTo(2.999f, 11.087f)
            lineTo(3.0f, 6.0f)
            close()
        }.nodes
        val pathFillType = PathFillType.NonZero
        builder.addPath(
            pathData = pathBuilder,
            pathFillType = pathFillType,
            name = "",
            fill = color,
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
        val colorC = SolidColor(Color(4293916151L))
        val pathBuilderC = PathBuilder().apply {
            // The lower region climbs along the zigzag to the right edge, then follows rounded
            // bottom corners of radius 3, such as (16.998, 14) to (13.998, 17), back to the left
            // side.
            moveTo(12.393f, 11.969f)
            lineTo(16.998f, 7.01f)
            verticalLineTo(14.0f)
            curveTo(16.998f, 15.657f, 15.655f, 17.0f, 13.998f, 17.0f)
            horizontalLineTo(5.999f)
            curveTo(4.342f, 17.0f, 2.998f, 15.657f, 2.999f, 14.0f)
            lineTo(2.999f, 13.916f)
            lineTo(7.046f, 9.869f)
            lineTo(9.611f, 12.113f)
            curveTo(10.425f, 12.825f, 11.658f, 12.762f, 12.393f, 11.969f)
            close()
        }.nodes
        val pathFillTypeC = PathFillType.NonZero
        builder.addPath(
            pathData = pathBuilderC,
            pathFillType = pathFillTypeC,
            name = "",
            fill = colorC,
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
        // Stores the icon before returning it, so the next read takes the early return above.
        return builder.build().also {
            chartSparkLine20Icon = it
        }
    }
