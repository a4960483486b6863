/*
 * Provides a lazily built 24 dp sun icon: the first read of Sun builds the vector and stores it in
 * a file-level field, and later reads return that same instance.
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
 * Shared by every IconScope receiver; stays null until the getter first runs.
 */
private var _sunIcon: ImageVector? = null


val IconScope.Sun: ImageVector
    get() {
        val current = _sunIcon
        if (current != null) return current

        _sunIcon = ImageVector.Builder(
            name = "Sun24",
            defaultWidth = 24.0.dp,
            defaultHeight = 24.0.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            // One stroked path, 2 units wide with round caps and joins, draws all the rays and the
            // disc outline.
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // Eight rays, each running from 6.75 to 9 units from the centre (12, 12); for
                // example, the diagonal ray goes from (16.773, 7.227) to (18.364, 5.636).
                moveTo(12f, 3f)
                verticalLineTo(5.25f)
                moveTo(18.364f, 5.636f)
                lineTo(16.773f, 7.227f)
                moveTo(21f, 12f)
                horizontalLineTo(18.75f)
                moveTo(18.364f, 18.364f)
                lineTo(16.773f, 16.773f)
                moveTo(12f, 18.75f)
                verticalLineTo(21f)
                moveTo(7.227f, 16.773f)
                lineTo(5.636f, 18.364f)
                moveTo(5.25f, 12f)
                horizontalLineTo(3f)
                moveTo(7.227f, 7.227f)
                lineTo(5.636f, 5.636f)
                // Four cubic quarter-arcs trace a circle of radius 3.75 around (12, 12); the
                // control offsets of 2.071 are about 0.552 of the radius.
                moveTo(15.75f, 12f)
                curveTo(15.75f, 14.071f, 14.071f, 15.75f, 12f, 15.75f)
                curveTo(9.929f, 15.75f, 8.25f, 14.071f, 8.25f, 12f)
                curveTo(8.25f, 9.929f, 9.929f, 8.25f, 12f, 8.25f)
                curveTo(14.071f, 8.25f, 15.75f, 9.929f, 15.75f, 12f)
                close()
            }
        }.build()

        return _sunIcon!!
    }
