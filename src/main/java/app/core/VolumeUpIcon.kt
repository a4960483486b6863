/*
 * Defines a 24 by 24 dp outline speaker icon with two sound-wave arcs as an IconScope extension
 * property. The icon is built on first read and cached in a file-private variable.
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
 * Stays null until the first getter call builds the vector.
 */
private var _volumeUp: ImageVector? = null

public val IconScope.volumeUp: ImageVector
    get() {
        // Once the vector is built, every read returns the cached instance.
        if (_volumeUp != null) {
            return _volumeUp!!
        }
        _volumeUp = ImageVector.Builder(
            name = "VolumeUp24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xffeff5f7)),
                strokeLineWidth = 2.0f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4.0f,
                pathFillType = PathFillType.NonZero
            ) {
                // Inner wave: an arc from (15.535, 8.464) to (15.535, 15.535), about 5 units from
                // the center (12, 12).
                moveTo(15.535f, 8.464f)
                curveTo(17.488f, 10.417f, 17.488f, 13.583f, 15.535f, 15.535f)
                // Outer wave: the same shape at about 9 units from the center, from (18.364,
                // 5.636) to (18.364, 18.364).
                moveTo(18.364f, 5.636f)
                curveTo(21.879f, 9.151f, 21.879f, 14.849f, 18.364f, 18.364f)
                // Speaker body: a box from x 3 to 5.586 between y 9 and 15 with rounded corners,
                // then a cone widening to the x 12 edge between y 5 and 19, closed back at (5.586,
                // 15).
                moveTo(5.586f, 15.0f)
                horizontalLineTo(4.0f)
                curveTo(3.448f, 15.0f, 3.0f, 14.552f, 3.0f, 14.0f)
                verticalLineTo(10.0f)
                curveTo(3.0f, 9.448f, 3.448f, 9.0f, 4.0f, 9.0f)
                horizontalLineTo(5.586f)
                lineTo(10.293f, 4.293f)
                curveTo(10.923f, 3.663f, 12.0f, 4.109f, 12.0f, 5.0f)
                verticalLineTo(19.0f)
                curveTo(12.0f, 19.891f, 10.923f, 20.337f, 10.293f, 19.707f)
                lineTo(5.586f, 15.0f)
                close()
            }
        }.build()
        return _volumeUp!!
    }
