/*
 * Builds a 24-unit scan-frame icon on first access and reuses it afterwards. It draws four
 * separate rounded corner brackets as strokes only, with no fill. The cached vector is kept in a
 * file-level variable that the getter checks before building.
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
 * Holds the built icon. It is shared by every IconScope receiver, because it lives at file level
 * rather than per instance.
 */
private var cachedScan24: ImageVector? = null

val IconScope.Scan24: ImageVector
    get() {
        if (cachedScan24 != null) {
            return cachedScan24!!
        }
        // The result is stored before it is returned, so later reads skip the path construction.
        cachedScan24 = ImageVector.Builder(
            name = "Scan24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // The fully transparent fill and the 2-unit stroke with round caps mean only the
            // outlines render. The stroke colour is fixed here, not taken from a theme.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Top-left bracket: it starts 1.5 units right of the corner arc at (7.5, 3.75). It
                // runs left to x = 6, bends through two cubic segments to (3.75, 6), then goes
                // down to y = 7.5.
                moveTo(7.5f, 3.75f)
                horizontalLineTo(6.0f)
                curveTo(
                    5.403f, 3.75f, 4.831f, 3.987f, 4.409f,
                    4.409f
                )
                curveTo(3.987f, 4.831f, 3.75f, 5.403f, 3.75f, 6.0f)
                verticalLineTo(7.5f)
                // Each moveTo begins a new subpath, so the corners stay unconnected. This one
                // mirrors the top-left bracket about x = 12.
                moveTo(16.5f, 3.75f)
                horizontalLineTo(18.0f)
                curveTo(
                    18.597f, 3.75f, 19.169f, 3.987f, 19.591f,
                    4.409f
                )
                curveTo(20.013f, 4.831f, 20.25f, 5.403f, 20.25f, 6.0f)
                verticalLineTo(7.5f)
                // Bottom-right bracket: it mirrors the top-right one about y = 12, ending at
                // (16.5, 20.25).
                moveTo(20.25f, 16.5f)
                verticalLineTo(18.0f)
                curveTo(
                    20.25f, 18.597f, 20.013f, 19.169f, 19.591f,
                    19.591f
                )
                curveTo(19.169f, 20.013f, 18.597f, 20.25f, 18.0f, 20.25f)
                horizontalLineTo(16.5f)
                // Bottom-left bracket: it mirrors the bottom-right one about x = 12.
                moveTo(7.5f, 20.25f)
                horizontalLineTo(6.0f)
                curveTo(
                    5.403f, 20.25f, 4.831f, 20.013f, 4.409f,
                    19.591f
                )
                curveTo(3.987f, 19.169f, 3.75f, 18.597f, 3.75f, 18.0f)
                verticalLineTo(16.5f)
            }
        }.build()
        return cachedScan24!!
    }
