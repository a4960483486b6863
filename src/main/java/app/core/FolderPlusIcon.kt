/*
 * Builds a stroked 24 by 24 folder-with-plus vector on first access and keeps it in a file-private
 * variable. One path draws two open plus strokes and the closed folder outline. All of them use
 * round caps and joins and a fully transparent fill.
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

private var folderPlus: ImageVector? = null

public val Icons24.FolderPlus: ImageVector
    get() {
        folderPlus?.let {
            return it
        }
        return ImageVector.Builder(
            name = "FolderPlus24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
        ).apply {
            path(
                fill = SolidColor(Color(0x00000000)),
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero,
            ) {
                // Plus sign centred at (12, 13.5): a vertical bar from y 10.5 to 16.5 and a
                // horizontal bar from x 15 to 9, each 6 units long.
                moveTo(12f, 10.5f)
                verticalLineTo(16.5f)
                moveTo(15f, 13.5f)
                horizontalLineTo(9f)
                // The outline starts at the foot of the tab's slanted edge and climbs the slant to
                // the tab top. It rounds corners of radius 2.25 around a body spanning x 2.25 to
                // 21.75 and y 3.75 to 20.25. It then returns along the body's top edge at y 6.75.
                moveTo(13.061f, 6.311f)
                lineTo(10.939f, 4.189f)
                curveTo(10.658f, 3.908f, 10.276f, 3.75f, 9.879f, 3.75f)
                horizontalLineTo(4.5f)
                curveTo(3.257f, 3.75f, 2.25f, 4.757f, 2.25f, 6f)
                verticalLineTo(18f)
                curveTo(2.25f, 19.243f, 3.257f, 20.25f, 4.5f, 20.25f)
                horizontalLineTo(19.5f)
                curveTo(20.743f, 20.25f, 21.75f, 19.243f, 21.75f, 18f)
                verticalLineTo(9f)
                curveTo(21.75f, 7.757f, 20.743f, 6.75f, 19.5f, 6.75f)
                horizontalLineTo(14.121f)
                curveTo(13.724f, 6.75f, 13.342f, 6.592f, 13.061f, 6.311f)
                close()
            }
        }.build().also { folderPlus = it }
    }
