/*
 * Builds a 20 by 20 dp vector icon from two filled outlines on the first read of
 * ImageVectors.Link, and keeps it in the file-private _link so that later reads return that same
 * ImageVector.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The getter never uses its receiver, and all of its state lives in _link.
 */
public val ImageVectors.Link: ImageVector
    get() {
        if (_link != null) {
            return _link!!
        }
        // The viewport size matches the default size, so one path unit is one dp.
        _link = Builder(name = "Link20", defaultWidth = 20.0.dp, defaultHeight = 20.0.dp,
                viewportWidth = 20.0f, viewportHeight = 20.0f).apply {
            // Stroke values have no effect because stroke is null and its width is 0, so only the
            // solid fill paints.
            path(fill =
                    SolidColor(Color(0xFFEFF5F7)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Upper-right rounded bar, whose outer end is a half-round cap centred near (14,
                // 6).
                moveTo(12.586f, 4.586f)
                curveTo(13.367f, 3.805f, 14.633f, 3.805f, 15.414f, 4.586f)
                curveTo(16.195f, 5.367f, 16.195f, 6.633f, 15.414f, 7.414f)
                lineTo(12.414f, 10.414f)
                curveTo(11.633f, 11.195f, 10.367f, 11.195f, 9.586f, 10.414f)
                curveTo(9.195f, 10.024f, 8.562f, 10.024f, 8.172f, 10.414f)
                curveTo(7.781f, 10.805f, 7.781f, 11.438f, 8.172f, 11.828f)
                curveTo(9.734f, 13.391f, 12.266f, 13.391f, 13.828f, 11.828f)
                lineTo(16.828f, 8.828f)
                curveTo(18.39f, 7.266f, 18.39f, 4.734f, 16.828f, 3.172f)
                curveTo(15.266f, 1.609f, 12.734f, 1.609f, 11.172f, 3.172f)
                lineTo(9.672f, 4.672f)
                curveTo(9.281f, 5.062f, 9.281f, 5.695f, 9.672f, 6.086f)
                curveTo(10.062f, 6.476f, 10.695f, 6.476f, 11.086f, 6.086f)
                lineTo(12.586f, 4.586f)
                close()
            }
            path(fill =
                SolidColor(Color(0xFFEFF5F7)), stroke = null, strokeLineWidth = 0.0f, strokeLineCap =
                    Butt, strokeLineJoin = Miter, strokeLineMiter = 4.0f, pathFillType = NonZero) {
                // Lower-left bar: each point is the first path's point turned half a turn about
                // (10, 10), so (16.828, 8.828) becomes (3.172, 11.172).
                moveTo(7.586f, 9.586f)
                curveTo(8.367f, 8.805f, 9.633f, 8.805f, 10.414f, 9.586f)
                curveTo(10.805f, 9.976f, 11.438f, 9.976f, 11.828f, 9.586f)
                curveTo(12.219f, 9.195f, 12.219f, 8.562f, 11.828f, 8.172f)
                curveTo(10.266f, 6.609f, 7.734f, 6.609f, 6.172f, 8.172f)
                lineTo(3.172f, 11.172f)
                curveTo(1.609f, 12.734f, 1.609f, 15.266f, 3.172f, 16.828f)
                curveTo(4.734f, 18.39f, 7.266f, 18.39f, 8.828f, 16.828f)
                lineTo(10.328f, 15.328f)
                curveTo(10.719f, 14.938f, 10.719f, 14.305f, 10.328f, 13.914f)
                curveTo(9.938f, 13.524f, 9.305f, 13.524f, 8.914f, 13.914f)
                lineTo(7.414f, 15.414f)
                curveTo(6.633f, 16.195f, 5.367f, 16.195f, 4.586f, 15.414f)
                curveTo(3.805f, 14.633f, 3.805f, 13.367f, 4.586f, 12.586f)
                lineTo(7.586f, 9.586f)
                close()
            }
        }
        .build()
        // _link was assigned just above during this same read, so it holds the built vector.
        return _link!!
    }

/**
 * Null until the Link getter first runs.
 */
private var _link: ImageVector? = null
