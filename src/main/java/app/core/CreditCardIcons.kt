/*
 * Lazily builds and caches a 20 by 20 credit card outline icon, exposed as an extension property
 * on AppIcons. The first read builds the ImageVector and stores it in the file-level cache, and
 * later reads return that same instance. The drawing is a single stroked path: a stripe, two short
 * detail lines and a rounded card border.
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

/**
 * Holds the built icon; it stays null until the first read of CreditCard.
 */
private var _creditCard: ImageVector? = null

public val AppIcons.CreditCard: ImageVector
    get() {
        return _creditCard ?: ImageVector.Builder(
            name = "CreditCard20",
            defaultWidth = 20.dp,
            defaultHeight = 20.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            // The fill colour has zero alpha, so only the 1.5-unit round-capped stroke is visible.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 1.5f, strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.NonZero) {
                // The stripe across the full card width at y 7.5, from the left edge to the right
                // edge.
                moveTo(1.875f, 7.5f)
                horizontalLineTo(18.125f)
                // The two lines meeting at x 7.083 are collinear, so together they draw one line
                // from 5.417 to 9.583.
                moveTo(5.417f, 10.833f)
                horizontalLineTo(7.083f)
                horizontalLineTo(9.583f)
                moveTo(5.417f, 13.333f)
                horizontalLineTo(7.5f)
                // The border is a rectangle from (1.875, 3.75) to (18.125, 16.25) whose corners
                // are cubic curves with a 1.875 radius.
                moveTo(3.75f, 16.25f)
                horizontalLineTo(16.25f)
                curveTo(17.285f, 16.25f, 18.125f, 15.41f, 18.125f, 14.375f)
                verticalLineTo(5.625f)
                curveTo(18.125f, 4.589f, 17.285f, 3.75f, 16.25f, 3.75f)
                horizontalLineTo(3.75f)
                curveTo(2.714f, 3.75f, 1.875f, 4.589f, 1.875f, 5.625f)
                verticalLineTo(10.0f)
                verticalLineTo(14.375f)
                curveTo(1.875f, 15.41f, 2.714f, 16.25f, 3.75f, 16.25f)
                close()
            }
        }.build().also { _creditCard = it }
    }
