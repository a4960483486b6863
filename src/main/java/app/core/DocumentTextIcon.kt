/*
 * Builds a 24 by 24 outline document icon with a folded corner and two text lines, created on the
 * first read of the property and cached in a private field for later reads. The getter returns the
 * cached ImageVector when the field is non-null; otherwise it builds one path, with transparent
 * fill and a round-capped 2-unit stroke, and stores it.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val Icons.Outline.DocumentText24: ImageVector
    get() {
        // A local copy is needed so the null check can smart-cast the mutable top-level field.
        val current = documentTextImageVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "DocumentText24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1F,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1F,
                strokeLineWidth = 2F,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4F,
                pathFillType = PathFillType.NonZero,
            ) {
                // The fold crease goes down the right edge from y 14.25 and curves inward through
                // the notch corner at (13.5, 7.125), ending at (8.25, 2.25) on the top edge.
                moveTo(19.5F, 14.25F)
                verticalLineTo(11.625F)
                curveTo(19.5F, 9.761F, 17.989F, 8.25F, 16.125F, 8.25F)
                horizontalLineTo(14.625F)
                curveTo(14.004F, 8.25F, 13.5F, 7.746F, 13.5F, 7.125F)
                verticalLineTo(5.625F)
                curveTo(13.5F, 3.761F, 11.989F, 2.25F, 10.125F, 2.25F)
                horizontalLineTo(8.25F)
                // The two text lines are 7.5 units long at y 15 and 3.75 units long at y 18.
                moveTo(8.25F, 15.0F)
                horizontalLineTo(15.75F)
                moveTo(8.25F, 18.0F)
                horizontalLineTo(12.0F)
                // The page outline has 1.125-radius corners, for example from 5.625 to 4.5. Its
                // right side rises to y 11.25, and a wide curve then returns it to its start at
                // (10.5, 2.25).
                moveTo(10.5F, 2.25F)
                horizontalLineTo(5.625F)
                curveTo(5.004F, 2.25F, 4.5F, 2.754F, 4.5F, 3.375F)
                verticalLineTo(20.625F)
                curveTo(4.5F, 21.246F, 5.004F, 21.75F, 5.625F, 21.75F)
                horizontalLineTo(18.375F)
                curveTo(18.996F, 21.75F, 19.5F, 21.246F, 19.5F, 20.625F)
                verticalLineTo(11.25F)
                curveTo(19.5F, 6.279F, 15.471F, 2.25F, 10.5F, 2.25F)
                // The subpath already ends at its start point, so close() only makes the two ends
                // meet with a round join instead of two caps.
                close()
            }
        }.build().also { documentTextImageVector = it }
    }

/**
 * Stays null until the icon is first read.
 */
@Suppress("ObjectPropertyName")
private var documentTextImageVector: ImageVector? = null
