/*
 * Builds a 24 by 24 cloud with a downward arrow as a Compose vector, caching it in a file-private
 * variable that the IconScope getter checks before building. Each path is stroked 2 wide with
 * round caps and joins over a fully transparent fill, so only outlines are drawn.
 */
@file:JvmName("CloudDownload24Icon")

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
 * Null until the first read; the getter's also block stores the built vector so later reads skip
 * the builder.
 */
private var cachedIcon: ImageVector? = null

val IconScope.CloudDownload: ImageVector
    get() {
        val current = cachedIcon
        if (current != null) return current
        return ImageVector.Builder(
            "CloudDownload24",
            24.dp, 24.dp,
            24f, 24f
        ).apply {
            addPath(
                fillAlpha = 1f,
                pathFillType = PathFillType.NonZero,
                fill = SolidColor(Color(0)),
                strokeAlpha = 1f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineWidth = 2f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                pathData = PathBuilder().apply {
                    // Cloud outline traced with cubic curves: from (7,16) round the left lobe at
                    // x=3, over the top bump peaking at (11,2), down the right lobe at x=21,
                    // ending at (17,15.9) so the bottom stays open for the arrow.
                    moveTo(7f, 16f)
                    curveTo(4.791f, 16f, 3f, 14.209f, 3f, 12f)
                    curveTo(3f, 10.093f, 4.335f, 8.498f, 6.121f, 8.097f)
                    curveTo(6.042f, 7.744f, 6f, 7.377f, 6f, 7f)
                    curveTo(6f, 4.239f, 8.239f, 2f, 11f, 2f)
                    curveTo(13.419f, 2f, 15.437f, 3.718f, 15.9f, 6.001f)
                    curveTo(15.933f, 6f, 15.967f, 6f, 16f, 6f)
                    curveTo(18.761f, 6f, 21f, 8.239f, 21f, 11f)
                    curveTo(21f, 13.419f, 19.282f, 15.437f, 17f, 15.9f)
                    // Arrowhead as two separate strokes meeting at the tip (12,22), one from
                    // (9,19) and one to (15,19).
                    moveTo(9f, 19f)
                    lineTo(12f, 22f)
                    moveTo(12f, 22f)
                    lineTo(15f, 19f)
                    // Shaft runs from the tip up to y=10, inside the cloud, so the arrow reads as
                    // pointing down out of it.
                    moveTo(12f, 22f)
                    verticalLineTo(10f)
                }.nodes
            )
        }.build().also { cachedIcon = it }
    }
