/*
 * Builds a 24 by 24 left-pointing chevron as a Compose vector and keeps it in a file-private
 * variable, so only the first read of the IconScope property does the build and later reads return
 * the stored instance.
 */
@file:JvmName("ChevronLeft24Icon")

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
 * Stays null until the first getter call, which fills it through the trailing also block.
 */
private var cachedIcon: ImageVector? = null

val IconScope.ChevronLeft: ImageVector
    get() {
        val current = cachedIcon
        if (current != null) return current
        return ImageVector.Builder(
            "ChevronLeft24",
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
                    // An open two-segment stroke from (15,19) to (8,12) and back out to (15,5);
                    // the apex sits at the smaller x, so the point faces left. Color(0) has zero
                    // alpha, so only the 2-wide round-capped stroke shows.
                    moveTo(15f, 19f)
                    lineTo(8f, 12f)
                    lineTo(15f, 5f)
                }.nodes
            )
        }.build().also { cachedIcon = it }
    }
