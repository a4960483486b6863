/*
 * Builds the Bangladeshi currency icon as a 24 dp stroked vector the first time it is read, then
 * keeps it in a file-private variable. Later reads return that same instance. The getter checks
 * the cache and, on a miss, runs ImageVector.Builder with a single outlined path. It stores the
 * result before returning it.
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

public val IconScope.CurrencyBangladeshi: ImageVector
    get() {
        // Once the cache is set, the builder never runs again, so every read after the first
        // returns the same ImageVector object.
        if (CurrencyBangladeshiCache != null) {
            return CurrencyBangladeshiCache!!
        }
        // The viewport matches the default size, so one path unit maps to one dp.
        CurrencyBangladeshiCache = ImageVector.Builder(
            name = "CurrencyBangladeshi24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // With a transparent fill and a rounded 2-unit stroke, only outlines are drawn.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Draws the glyph: a hook at the top left, then from (9.75, 10.5) a bar out to
                // 15.75 and back to 8.25, then a stem down into a bowl that ends at (14.25, 13.5).
                moveTo(8.25f, 7.5f)
                lineTo(8.6650f, 7.2930f)
                curveTo(9.1630f, 7.0430f, 9.75f, 7.4060f, 9.75f, 7.9630f)
                verticalLineTo(10.5f)
                moveTo(9.75f, 10.5f)
                horizontalLineTo(15.75f)
                moveTo(9.75f, 10.5f)
                horizontalLineTo(8.25f)
                moveTo(9.75f, 10.5f)
                verticalLineTo(15.9380f)
                curveTo(9.75f, 16.2920f, 9.9110f, 16.6350f, 10.2230f, 16.8030f)
                curveTo(10.7520f, 17.0880f, 11.3570f, 17.25f, 12.0f, 17.25f)
                curveTo(13.8140f, 17.25f, 15.3280f, 15.9620f, 15.6750f, 14.25f)
                curveTo(15.7580f, 13.8410f, 15.4120f, 13.5f, 14.9950f, 13.5f)
                horizontalLineTo(14.25f)
                // These four cubic curves approximate a circle of radius 9 centred at (12, 12),
                // starting and ending at (21, 12).
                moveTo(21.0f, 12.0f)
                curveTo(21.0f, 16.9710f, 16.9710f, 21.0f, 12.0f, 21.0f)
                curveTo(7.0290f, 21.0f, 3.0f, 16.9710f, 3.0f, 12.0f)
                curveTo(3.0f, 7.0290f, 7.0290f, 3.0f, 12.0f, 3.0f)
                curveTo(16.9710f, 3.0f, 21.0f, 7.0290f, 21.0f, 12.0f)
                close()
            }
        }.build()

        // The !! cannot fail here because the cache was assigned just above.
        return CurrencyBangladeshiCache!!
    }

/**
 * Stays null until the getter's first read.
 */
private var CurrencyBangladeshiCache: ImageVector? = null
