/*
 * Defines a 24 by 24 dp outline icon of a person inside a circle as an extension property on
 * IconScope. The icon is built on first read and then served from a file-private cache.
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
 * Cache for the built vector, which stays null until the getter first runs.
 */
private var _userCircle: ImageVector? = null

public val IconScope.userCircle: ImageVector
    get() {
        // Later reads return the same ImageVector instance instead of rebuilding the path data.
        if (_userCircle != null) {
            return _userCircle!!
        }
        _userCircle = ImageVector.Builder(
            name = "UserCircle24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            // One stroked path holds all three subpaths, drawn with 2-unit lines and round caps
            // and joins.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xffeff5f7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Open shoulder arc from x 5.121 to x 18.879 that reaches y 16 at x 12.
                moveTo(5.121f, 17.804f)
                curveTo(7.153f, 16.655f, 9.5f, 16.0f, 12.0f, 16.0f)
                curveTo(14.5f, 16.0f, 16.847f, 16.655f, 18.879f, 17.804f)
                // Head: four curves that close a circle of radius 3 around (12, 10).
                moveTo(15.0f, 10.0f)
                curveTo(15.0f, 11.657f, 13.657f, 13.0f, 12.0f, 13.0f)
                curveTo(10.343f, 13.0f, 9.0f, 11.657f, 9.0f, 10.0f)
                curveTo(9.0f, 8.343f, 10.343f, 7.0f, 12.0f, 7.0f)
                curveTo(13.657f, 7.0f, 15.0f, 8.343f, 15.0f, 10.0f)
                close()
                // Outer ring: a circle of radius 9 around the viewport center (12, 12).
                moveTo(21.0f, 12.0f)
                curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                close()
            }
        }.build()
        return _userCircle!!
    }
