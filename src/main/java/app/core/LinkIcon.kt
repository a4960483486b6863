/*
 * Defines a 24 by 24 dp link icon as a Compose vector, built lazily and cached in a file-level
 * variable so that later reads of the IconScope extension return the same ImageVector. The path
 * draws three strokes: a left rounded bracket, a mirrored right bracket, and a short horizontal
 * bar between them.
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

/**
 * Holds the built icon and stays null until the getter first runs.
 */
private var _link24: ImageVector? = null

public val IconScope.`Link24`: ImageVector
    get() {
        // Later reads return the cached vector instead of building it again.
        if (_link24 != null) {
            return _link24!!
        }
        _link24 = Builder(name = "Link24", defaultWidth = 24.0.dp, defaultHeight =
                24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
            // Draws strokes only, 2 units wide, with round caps and joins.
            path(fill = SolidColor(Color(0x0)), stroke = SolidColor(Color(0xFFEFF5F7)),
                    strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero) {
                moveTo(9.0f, 17.0f)
                horizontalLineTo(7.0f)
                curveTo(5.674f, 17.0f, 4.402f, 16.473f, 3.464f, 15.535f)
                curveTo(2.527f, 14.598f, 2.0f, 13.326f, 2.0f, 12.0f)
                curveTo(2.0f, 10.674f, 2.527f, 9.402f, 3.464f, 8.464f)
                curveTo(4.402f, 7.527f, 5.674f, 7.0f, 7.0f, 7.0f)
                horizontalLineTo(9.0f)
                moveTo(15.0f, 7.0f)
                horizontalLineTo(17.0f)
                curveTo(18.326f, 7.0f, 19.598f, 7.527f, 20.535f, 8.464f)
                curveTo(21.473f, 9.402f, 22.0f, 10.674f, 22.0f, 12.0f)
                curveTo(22.0f, 13.326f, 21.473f, 14.598f, 20.535f, 15.535f)
                curveTo(19.598f, 16.473f, 18.326f, 17.0f, 17.0f, 17.0f)
                horizontalLineTo(15.0f)
                // The centre bar runs from x 8 to 16 at y 12 and reaches into the open ends of
                // both brackets.
                moveTo(8.0f, 12.0f)
                horizontalLineTo(16.0f)
            }
        }
        .build()
        return _link24!!
    }
