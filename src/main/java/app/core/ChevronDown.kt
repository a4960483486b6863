/*
 * Declares a lazily built chevron icon on AppIcons: the first read assembles the vector and stores
 * it in a private file-level field, and later reads return that same instance.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val AppIcons.ChevronDown: ImageVector
    get() {
        // Returns the icon already built, so the vector is assembled only once per process.
        if (_chevronDown != null) return _chevronDown!!

        _chevronDown = ImageVector.Builder(
            name = "ChevronDown24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Zero alpha in the fill colour leaves only the stroke visible, so the icon draws as
            // an open outline.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round
            ) {
                // Two strokes meet at (12,16), below their start and end points at y=9, so the V
                // points down.
                moveTo(19f, 9f)
                lineTo(12f, 16f)
                lineTo(5f, 9f)
            }
        }.build()

        return _chevronDown!!
    }

private var _chevronDown: ImageVector? = null
