/*
 * Builds a 24dp vector icon of three stacked horizontal bars with rounded ends, on Icon24Scope.
 * The getter builds the ImageVector on first read and keeps it in a file-private cache, and every
 * later read returns that same instance. The icon has one filled path and no stroke.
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
 * This cache is private to the file, so it does not clash with the same-named icon variables in
 * the other icon files. It is null until the first read of menu.
 */
private var icon: ImageVector? = null

public val Icon24Scope.menu: ImageVector
    get() {
        // The mutable top-level var is copied to a local so the null check can smart-cast it.
        val existing = icon
        if (existing != null) return existing

        val created =
            ImageVector.Builder(
                name = "Menu24",
                defaultWidth = 24.0.dp,
                defaultHeight = 24.0.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f
            ).apply {
                // Each bar is a 2.162-unit-high capsule spanning x from 3 to 21. The top bar runs
                // from y 4 to 6.162, the middle from 10.919 to 13.081 and the bottom from 17.838
                // to 20. The end curves bulge about 1.08 units to form round caps. The bars do not
                // overlap, so the EvenOdd fill gives the same result as NonZero here.
                addPath(
                    pathData = PathBuilder().moveTo(3.0f, 5.081f)
                        .curveTo(3.0f, 4.484f, 3.458f, 4.0f, 4.023f, 4.0f)
                        .horizontalLineTo(19.977f)
                        .curveTo(20.542f, 4.0f, 21.0f, 4.484f, 21.0f, 5.081f)
                        .curveTo(21.0f, 5.678f, 20.542f, 6.162f, 19.977f, 6.162f)
                        .horizontalLineTo(4.023f)
                        .curveTo(3.458f, 6.162f, 3.0f, 5.678f, 3.0f, 5.081f)
                        .close()
                        .moveTo(3.0f, 18.919f)
                        .curveTo(3.0f, 18.322f, 3.458f, 17.838f, 4.023f, 17.838f)
                        .horizontalLineTo(19.977f)
                        .curveTo(20.542f, 17.838f, 21.0f, 18.322f, 21.0f, 18.919f)
                        .curveTo(21.0f, 19.516f, 20.542f, 20.0f, 19.977f, 20.0f)
                        .horizontalLineTo(4.023f)
                        .curveTo(3.458f, 20.0f, 3.0f, 19.516f, 3.0f, 18.919f)
                        .close()
                        .moveTo(4.023f, 10.919f)
                        .curveTo(3.458f, 10.919f, 3.0f, 11.403f, 3.0f, 12.0f)
                        .curveTo(3.0f, 12.597f, 3.458f, 13.081f, 4.023f, 13.081f)
                        .horizontalLineTo(19.977f)
                        .curveTo(20.542f, 13.081f, 21.0f, 12.597f, 21.0f, 12.0f)
                        .curveTo(21.0f, 11.403f, 20.542f, 10.919f, 19.977f, 10.919f)
                        .horizontalLineTo(4.023f)
                        .close()
                        .nodes,
                    fill = SolidColor(Color(0xFFEFF5F7)),
                    stroke = null,
                    strokeLineWidth = 0.0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4.0f,
                    pathFillType = PathFillType.EvenOdd
                )
            }.build()

        // Storing the built vector before returning lets the next read skip the builder.
        icon = created
        return created
    }
