/*
 * Builds a 24×24 dp "save" icon, a downward arrow into an open tray, on first read and caches it
 * in a file-private variable for later reads.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

val SaveIcons.Save: ImageVector
    get() {
        // Returns the cached vector and skips the build.
        if (_Save != null) return _Save!!
        _Save = ImageVector.Builder(
            name = "Save24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            addPath(
                pathData = PathBuilder().apply {
                    // The tray starts at (8, 7), runs left and around rounded corners of radius 2
                    // (control offset 1.105 ≈ 2 × 0.552) to (19, 20), and goes back up to end at
                    // (16, 7), leaving a gap from x 8 to 16 along the top.
                    moveTo(x = 8.0f, y = 7.0f)
                    horizontalLineTo(x = 5.0f)
                    curveTo(x1 = 3.895f, y1 = 7.0f, x2 = 3.0f, y2 = 7.895f, x3 = 3.0f, y3 = 9.0f)
                    verticalLineTo(y = 18.0f)
                    curveTo(x1 = 3.0f, y1 = 19.105f, x2 = 3.895f, y2 = 20.0f, x3 = 5.0f, y3 = 20.0f)
                    horizontalLineTo(x = 19.0f)
                    curveTo(x1 = 20.105f, y1 = 20.0f, x2 = 21.0f, y2 = 19.105f, x3 = 21.0f, y3 = 18.0f)
                    verticalLineTo(y = 9.0f)
                    curveTo(x1 = 21.0f, y1 = 7.895f, x2 = 20.105f, y2 = 7.0f, x3 = 19.0f, y3 = 7.0f)
                    horizontalLineTo(x = 16.0f)
                    // The arrowhead is two strokes that meet at (12, 14): one from (15, 11) and
                    // one from (9, 11).
                    moveTo(x = 15.0f, y = 11.0f)
                    lineTo(x = 12.0f, y = 14.0f)
                    moveTo(x = 12.0f, y = 14.0f)
                    lineTo(x = 9.0f, y = 11.0f)
                    // The shaft runs from the arrow tip up to y 4 and passes through the gap in
                    // the tray's top edge.
                    moveTo(x = 12.0f, y = 14.0f)
                    lineTo(x = 12.0f, y = 4.0f)
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0x0)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f
            )
        }.build()
        return _Save!!
    }

/**
 * Cache backing the Save getter; it stays null until the first read.
 */
private var _Save: ImageVector? = null
