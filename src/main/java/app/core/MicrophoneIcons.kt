/*
 * Builds a 24dp microphone outline icon on the first call and keeps it in a file-level variable,
 * so later calls return that same vector. The icon is one stroked path with several subpaths: the
 * stand arms, the stem, the base line and a closed capsule body.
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

fun IconScope.getMicrophone() : ImageVector {
    // The elvis returns the cached vector if one exists; otherwise the builder runs and `also`
    // stores the result before returning it.
    return cachedIcon ?: ImageVector.Builder(
        name = "Microphone24",
        defaultWidth = 24.dp, defaultHeight = 24.dp,
        viewportWidth = 24f,  viewportHeight = 24f
    ).apply {
        // The fill color has zero alpha, so only the 2-unit round-capped stroke is visible.
        addPath(
            pathFillType = PathFillType.NonZero,
            name = "",
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 2.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathData = PathBuilder().apply {
                // Each moveTo starts a new subpath at the bottom centre (12, 18.75); the two
                // curves form the right and left arms of the U-shaped stand.
                moveTo(12f, 18.75f)
                curveTo(15.314f, 18.75f, 18f, 16.064f, 18f, 12.75f)
                verticalLineTo(11.25f)

                moveTo(12f, 18.75f)
                curveTo(8.686f, 18.75f, 6f, 16.064f, 6f, 12.75f)
                verticalLineTo(11.25f)

                moveTo(12f, 18.75f)
                // Stem down to y 22.5, then a base line from x 8.25 to 15.75.
                verticalLineTo(22.5f)

                moveTo(8.25f, 22.5f)
                horizontalLineTo(15.75f)

                // Capsule body from y 1.5 to 15.75 and x 9 to 15, with rounded ends made by the
                // curves.
                moveTo(12f, 15.75f)
                curveTo(10.343f, 15.75f, 9f, 14.407f, 9f, 12.75f)
                verticalLineTo(4.5f)
                curveTo(9f, 2.843f, 10.343f, 1.5f, 12f, 1.5f)
                curveTo(13.657f, 1.5f, 15f, 2.843f, 15f, 4.5f)
                verticalLineTo(12.75f)
                curveTo(15f, 14.407f, 13.657f, 15.75f, 12f, 15.75f)
                close()
            }.nodes
        )

    }.build().also { icon -> cachedIcon = icon }
}

/**
 * Top-level and private to this file, so every IconScope receiver shares one cached icon.
 */
private var cachedIcon: ImageVector? = null
