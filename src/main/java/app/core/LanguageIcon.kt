/*
 * Builds a 24 by 24 outline icon as a Compose ImageVector and caches it in a private file-level
 * variable. The path is built on the first read of IconScope.Language, and each later read returns
 * that same instance.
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

val IconScope.Language: ImageVector
    get() {
        if (_Language != null) {
            return _Language!!
        }
        // Viewport and size are both 24, so one path unit equals one dp at the default size.
        _Language = ImageVector.Builder(name = "Language24", 24.dp, 24.dp, 24f, 24f).apply {
            // Only strokes are drawn, at width 2 with round caps and joins, so every open subpath
            // ends in a rounded tip.
            path(
                fill = SolidColor(Color(0x0)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(10.5f, 21f)
                lineTo(15.75f, 9.75f)
                lineTo(21f, 21f)
                moveTo(12f, 18f)
                horizontalLineTo(19.5f)
                moveTo(3f, 5.621f)
                curveTo(4.966f, 5.376f, 6.968f, 5.25f, 9f, 5.25f)
                // moveTo starts a new subpath without drawing, so the strokes that share the point
                // 9, 5.25 are drawn as separate lines.
                moveTo(9f, 5.25f)
                curveTo(10.121f, 5.25f, 11.233f, 5.288f, 12.334f, 5.364f)
                moveTo(9f, 5.25f)
                verticalLineTo(3.0f)
                moveTo(12.334f, 5.364f)
                curveTo(11.176f, 10.658f, 7.689f, 15.08f, 3f, 17.502f)
                moveTo(12.334f, 5.364f)
                curveTo(13.23f, 5.425f, 14.119f, 5.511f, 15f, 5.621f)
                moveTo(10.411f, 14.116f)
                curveTo(8.786f, 12.462f, 7.477f, 10.495f, 6.584f, 8.314f)
            }
        }.build()
        return _Language!!
    }

private var _Language: ImageVector? = null
