/*
 * Builds a 20×20 dp outlined information icon as an ImageVector on first read and caches it in a
 * file-private variable, so later reads return the same instance.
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

val InformationIcons.Information: ImageVector
    get() {
        // Returns the cached vector and skips the build.
        if (_Information != null) return _Information!!
        _Information = ImageVector.Builder(
            name = "InformationOutlined20",
            defaultWidth = 20.0.dp,
            defaultHeight = 20.0.dp,
            viewportWidth = 20.0f,
            viewportHeight = 20.0f
        ).apply {
            // A single stroked path; the fill colour has zero alpha, so only the outline shows.
            addPath(
                pathData = PathBuilder().apply {
                    // The stem of the "i": it runs from (10.833, 13.333) left to x 10, up to y 10,
                    // then left to x 9.167, which leaves short serifs at the foot and the top.
                    moveTo(x = 10.833f, y = 13.333f)
                    horizontalLineTo(x = 10.0f)
                    verticalLineTo(y = 10.0f)
                    horizontalLineTo(x = 9.167f)
                    // The dot is a 0.008-unit horizontal segment; round caps on a 1.6-wide stroke
                    // draw it as a circle.
                    moveTo(x = 10.0f, y = 6.667f)
                    horizontalLineTo(x = 10.008f)
                    // A circle of radius 7.5 centred on (10, 10), made of four cubic arcs; the
                    // control offset 4.142 is about 7.5 × 0.552, the usual quarter-circle factor.
                    moveTo(x = 17.5f, y = 10.0f)
                    curveTo(
                        x1 = 17.5f, y1 = 14.142f,
                        x2 = 14.142f, y2 = 17.5f,
                        x3 = 10.0f, y3 = 17.5f
                    )
                    curveTo(x1 = 5.858f, y1 = 17.5f, x2 = 2.5f, y2 = 14.142f, x3 = 2.5f, y3 = 10.0f)
                    curveTo(x1 = 2.5f, y1 = 5.858f, x2 = 5.858f, y2 = 2.5f, x3 = 10.0f, y3 = 2.5f)
                    curveTo(
                        x1 = 14.142f, y1 = 2.5f, x2 = 17.5f, y2 = 5.858f,
                        x3 = 17.5f, y3 = 10.0f
                    )
                    close()
                }.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color(0x0)),
                fillAlpha = 1.0f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.6f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f
            )
        }.build()
        return _Information!!
    }

/**
 * Cache backing the Information getter; it stays null until the first read.
 */
private var _Information: ImageVector? = null
