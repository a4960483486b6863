/*
 * Builds a 24 by 24 dp left-pointing arrow vector once, on first access, and caches it in the
 * file-private _ArrowLeft. Every later read returns that same instance. The viewport matches the
 * dp size, so path coordinates map one to one onto dp.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IconsCollection.ArrowLeft: ImageVector
    get() {
        // When the cache is already filled, the vector is returned without rebuilding the path.
        if (_ArrowLeft != null) {
            return _ArrowLeft!!
        }
        _ArrowLeft = Builder(
            name = "ArrowLeft24", defaultWidth = 24.dp, defaultHeight = 24.dp,
            viewportWidth = 24f, viewportHeight = 24f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)), stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin =
                StrokeJoin.Round, strokeLineMiter = 4f, pathFillType = NonZero
            ) {
                // The arrow tip is at (3, 12). Two strokes run from (10, 19) and (10, 5) to the
                // tip to form the head, and the shaft runs from the tip to (21, 12).
                moveTo(10f, 19f)
                lineTo(3f, 12f)
                moveTo(3f, 12f)
                lineTo(10f, 5f)
                moveTo(3f, 12f)
                lineTo(21f, 12f)
            }
        }.build()
        return _ArrowLeft!!
    }

private var _ArrowLeft: ImageVector? = null
