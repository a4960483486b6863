/*
 * Lazily builds and caches a 24 by 24 outline icon as an extension property on IconScope. The
 * first read assembles one stroked path with ImageVector.Builder and stores the result in a
 * file-private variable. Every later read returns that same instance without rebuilding. The path
 * is made of several subpaths, each begun by moveTo, drawn with a 2-unit round stroke and no
 * visible fill.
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

val IconScope._DocumentSearch24: ImageVector
    get() {
        // The cache is checked first, so the builder runs only once and all callers share one
        // ImageVector.
        if (icon != null) {
            return icon!!
        }
        // The viewport matches the default size, so one path unit equals one dp when the icon is
        // drawn at its default size.
        icon = ImageVector.Builder(
            name = "DocumentSearch24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // The fill colour has zero alpha, so only the stroked outlines show.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(19.5f, 14.25f)
                verticalLineTo(11.625f)
                curveTo(19.5f, 9.761f, 17.989f, 8.25f, 16.125f, 8.25f)
                horizontalLineTo(14.625f)
                curveTo(14.004f, 8.25f, 13.5f, 7.746f, 13.5f, 7.125f)
                verticalLineTo(5.625f)
                curveTo(13.5f, 3.761f, 11.989f, 2.25f, 10.125f, 2.25f)
                horizontalLineTo(8.25f)
                moveTo(13.481f, 15.731f)
                lineTo(15.0f, 17.25f)
                moveTo(10.5f, 2.25f)
                horizontalLineTo(5.625f)
                curveTo(5.004f, 2.25f, 4.5f, 2.754f, 4.5f, 3.375f)
                verticalLineTo(19.875f)
                curveTo(4.5f, 20.496f, 5.004f, 21.0f, 5.625f, 21.0f)
                horizontalLineTo(18.375f)
                curveTo(18.996f, 21.0f, 19.5f, 20.496f, 19.5f, 19.875f)
                verticalLineTo(11.25f)
                curveTo(19.5f, 6.279f, 15.471f, 2.25f, 10.5f, 2.25f)
                close()
                // These four cubic curves trace a closed circle centred at (11.625, 13.875) with
                // radius 2.625; for example, the first runs from (14.25, 13.875) to (11.625,
                // 16.5).
                moveTo(14.25f, 13.875f)
                curveTo(14.25f, 15.325f, 13.075f, 16.5f, 11.625f, 16.5f)
                curveTo(10.175f, 16.5f, 9.0f, 15.325f, 9.0f, 13.875f)
                curveTo(9.0f, 12.425f, 10.175f, 11.25f, 11.625f, 11.25f)
                curveTo(13.075f, 11.25f, 14.25f, 12.425f, 14.25f, 13.875f)
                close()
            }
        }.build()
        return icon!!
    }

/**
 * Top-level private declarations are visible only in this file, so this cache does not clash with
 * the same-named variable in WalletConnectIcon.kt.
 */
private var icon: ImageVector? = null
