/*
 * Builds a 24×24 dp outlined document icon with a curved folded corner. The IconScope getter
 * creates the ImageVector once, stores it in a file-private variable and returns the cached
 * instance on each later access.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val IconScope.DocumentIcon: ImageVector
    get() {
        if (_documentIcon != null) {
            return _documentIcon!!
        }
        _documentIcon = Builder(name = "Document24", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // The fill is fully transparent, so the page shows only as a 2-unit rounded stroke.
            path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                // The first subpath draws the fold. It starts on the right edge at y 14.25, bends
                // inward to x 13.5 and ends on the top edge at (8.25, 2.25).
                moveTo(19.5f, 14.25f)
                verticalLineTo(11.625f)
                curveTo(19.5f, 9.761f, 17.989f, 8.25f, 16.125f, 8.25f)
                horizontalLineTo(14.625f)
                curveTo(14.004f, 8.25f, 13.5f, 7.746f, 13.5f, 7.125f)
                verticalLineTo(5.625f)
                curveTo(13.5f, 3.761f, 11.989f, 2.25f, 10.125f, 2.25f)
                horizontalLineTo(8.25f)
                // The second subpath is the page body. It runs left along the top, rounds the
                // corners and goes down the left side, across the bottom and up the right side to
                // y 11.25.
                moveTo(10.5f, 2.25f)
                horizontalLineTo(5.625f)
                curveTo(5.004f, 2.25f, 4.5f, 2.754f, 4.5f, 3.375f)
                verticalLineTo(20.625f)
                curveTo(4.5f, 21.246f, 5.004f, 21.75f, 5.625f, 21.75f)
                horizontalLineTo(18.375f)
                curveTo(18.996f, 21.75f, 19.5f, 21.246f, 19.5f, 20.625f)
                verticalLineTo(11.25f)
                // This curve ends exactly where the subpath began, (10.5, 2.25), so the following
                // close() adds a zero-length segment.
                curveTo(19.5f, 6.279f, 15.471f, 2.25f, 10.5f, 2.25f)
                close()
            }
        }
        .build()
        return _documentIcon!!
    }

/**
 * Cache for the getter, null until the first access builds the vector.
 */
private var _documentIcon: ImageVector? = null
