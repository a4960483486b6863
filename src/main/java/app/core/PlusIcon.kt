/*
 * Builds a 24dp plus-sign vector the first time it is read through IconScope, then reuses the
 * cached instance.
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

val IconScope.PlusIcon: ImageVector
    get() {
        // Returns the cached vector, so the path is built only once while _plus stays set.
        if (_plus != null) {
            return _plus!!
        }
        _plus = Builder(
            name = "Plus24", defaultWidth =
                24.0.dp, defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight =
                24.0f
        ).apply {
            // The fill is transparent, so only the 2-unit rounded stroke is drawn.
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2.0f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f, pathFillType = PathFillType.NonZero
            ) {
                // A vertical bar runs from (12,4) to (12,20), then a horizontal bar from (20,12)
                // to (4,12), crossing at the viewport centre.
                moveTo(12.0f, 4.0f)
                verticalLineTo(20.0f)
                moveTo(20.0f, 12.0f)
                lineTo(4.0f, 12.0f)
            }
        }.build()
        return _plus!!
    }

/**
 * File-private cache, null until the first read of PlusIcon.
 */
private var _plus: ImageVector? = null
