/*
 * Builds a 24 by 24 dp outline building icon on first read of the IconScope extension property and
 * caches it in a private file-level field for later reads. The path is a set of open strokes. Each
 * one starts with its own moveTo and is never closed, so with the transparent fill only the 2-unit
 * round-capped lines show.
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

val IconScope.BuildingOffice24: ImageVector
    get() {
        if (_BuildingOffice24 != null) {
            return _BuildingOffice24!!
        }
        _BuildingOffice24 = ImageVector.Builder(
            name = "BuildingOffice24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero,
            ) {
                // The ground line at y 21 reaches past the walls at x 5.25 and 18.75, which are
                // drawn below. The roof line at y 3 also overhangs them.
                moveTo(3.75f, 21f)
                horizontalLineTo(20.25f)
                moveTo(4.5f, 3f)
                horizontalLineTo(19.5f)
                moveTo(5.25f, 3f)
                verticalLineTo(21f)
                moveTo(18.75f, 3f)
                verticalLineTo(21f)
                // Six 1.5-unit dashes form windows in two columns, x 9 to 10.5 and x 13.5 to 15,
                // at rows 6.75, 9.75 and 12.75.
                moveTo(9f, 6.75f)
                horizontalLineTo(10.5f)
                moveTo(9f, 9.75f)
                horizontalLineTo(10.5f)
                moveTo(9f, 12.75f)
                horizontalLineTo(10.5f)
                moveTo(13.5f, 6.75f)
                horizontalLineTo(15f)
                moveTo(13.5f, 9.75f)
                horizontalLineTo(15f)
                moveTo(13.5f, 12.75f)
                horizontalLineTo(15f)
                // The door rises from the ground to y 17.625 and spans x 9 to 15. Its top corners
                // are rounded with 1.125-unit curves.
                moveTo(9f, 21f)
                verticalLineTo(17.625f)
                curveTo(9f, 17.004f, 9.504f, 16.5f, 10.125f, 16.5f)
                horizontalLineTo(13.875f)
                curveTo(14.496f, 16.5f, 15f, 17.004f, 15f, 17.625f)
                verticalLineTo(21f)
            }
        }.build()
        return _BuildingOffice24!!
    }

private var _BuildingOffice24: ImageVector? = null
