/*
 * Builds a 24 by 24 outline phone icon as an ImageVector the first time the property is read and
 * returns that same instance on later reads. The getter checks the private nullable field, and
 * only when it is null does it run the builder and store the result through also, so that field is
 * the only state shared between calls.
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

val Icons.Outline.DevicePhone24: ImageVector
    get() {
        // Reading the field into a local val lets the null check smart-cast the value, which a
        // mutable top-level property does not allow.
        val current = devicePhoneImageVector
        if (current != null) return current
        return ImageVector.Builder(
            name = "DevicePhone24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24F,
            viewportHeight = 24F,
        ).apply {
            // The fill colour has zero alpha, so only the 2-unit round-capped stroke is visible.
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
                // The body outline has 2.25-radius corners, for example from (8.25, 1.5) to (6,
                // 3.75), and it runs around to x 13.5, leaving the top span from 10.5 to 13.5 open
                // for the notch.
                moveTo(10.5F, 1.5F)
                horizontalLineTo(8.25F)
                curveTo(7.007F, 1.5F, 6F, 2.507F, 6F, 3.75F)
                verticalLineTo(20.25F)
                curveTo(6F, 21.493F, 7.007F, 22.5F, 8.25F, 22.5F)
                horizontalLineTo(15.75F)
                curveTo(16.993F, 22.5F, 18F, 21.493F, 18F, 20.25F)
                verticalLineTo(3.75F)
                curveTo(18F, 2.507F, 16.993F, 1.5F, 15.75F, 1.5F)
                horizontalLineTo(13.5F)
                // These three segments and the line that follows outline a 3 by 1.5 notch between
                // x 10.5 and 13.5 at the top edge.
                moveTo(10.5F, 1.5F)
                verticalLineTo(3.0F)
                horizontalLineTo(13.5F)
                verticalLineTo(1.5F)
                moveTo(10.5F, 1.5F)
                horizontalLineTo(13.5F)
                // A 3-unit line near the bottom edge.
                moveTo(10.5F, 20.25F)
                horizontalLineTo(13.5F)
            }
        }.build().also { devicePhoneImageVector = it }
    }

/**
 * Stays null until the first read of the icon property.
 */
@Suppress("ObjectPropertyName")
private var devicePhoneImageVector: ImageVector? = null
