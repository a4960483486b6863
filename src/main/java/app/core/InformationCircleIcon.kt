/*
 * Builds a 24 by 24 dp outline icon on first read and keeps it in a private top-level variable, so
 * every later read of the IconScope extension property returns the same ImageVector. The single
 * stroked path draws a short stem with a foot, a near-zero-length dot above it and a closed circle
 * around both.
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
 * Cache for the built vector; it stays null until the getter first runs and is never reset after
 * that.
 */
private var _informationCircle: ImageVector? = null

public val IconScope.informationCircle: ImageVector
    get() {
        if (_informationCircle == null) {
            _informationCircle = ImageVector.Builder(name = "InformationCircle24", defaultWidth = 24.0.dp, defaultHeight =
                    24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
                path(fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)), strokeLineWidth =
                        2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round, strokeLineMiter = 4.0f, pathFillType =
                        PathFillType.NonZero) {
                    moveTo(13.0f, 16.0f)
                    horizontalLineTo(12.0f)
                    verticalLineTo(12.0f)
                    horizontalLineTo(11.0f)
                    moveTo(12.0f, 8.0f)
                    // This segment is only 0.01 units long, so the round cap on the 2-unit stroke
                    // is what makes it show up as a round dot.
                    horizontalLineTo(12.01f)
                    moveTo(21.0f, 12.0f)
                    // Each of the four cubic curves covers a quarter of a circle of radius 9
                    // around (12, 12), starting from (21, 12); the control points sit 4.971 units
                    // along the tangent.
                    curveTo(21.0f, 16.971f, 16.971f, 21.0f, 12.0f, 21.0f)
                    curveTo(7.029f, 21.0f, 3.0f, 16.971f, 3.0f, 12.0f)
                    curveTo(3.0f, 7.029f, 7.029f, 3.0f, 12.0f, 3.0f)
                    curveTo(16.971f, 3.0f, 21.0f, 7.029f, 21.0f, 12.0f)
                    close()
                }
            }.build()
        }
        // The assertion holds because the branch above assigns the cache whenever it was null.
        return _informationCircle!!
    }
