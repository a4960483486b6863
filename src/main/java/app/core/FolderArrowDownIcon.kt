/*
 * Builds a 24 by 24 stroked vector of a folder outline with a downward arrow inside it. The
 * ImageVector is built on the first read of the IconScope extension and stored in a file-level
 * variable. Every later read returns that same instance without rebuilding it.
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
 * The getter never uses its receiver, so this one slot serves every IconScope.
 */
private var cached: ImageVector? = null

val IconScope.folderArrowDown: ImageVector
    get() {
        // Reads the slot once, so the null check and the returned value come from the same read.
        val local = cached
        if (local != null) return local
        val imageVector = androidx.compose.ui.graphics.vector.ImageVector.Builder(
            name = "FolderArrowDown24",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f
        ).apply {
            // Fill is fully transparent, so only the 2-unit stroke shows. The stroke color is
            // fixed here, with round caps and joins.
            path(
                fill = SolidColor(Color(0x00000000)),
                fillAlpha = 1f,
                stroke = SolidColor(Color(0xFFEFF5F7)),
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = StrokeCap.Round,
                strokeLineJoin = StrokeJoin.Round,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                // The first two strokes meet at (12, 16.5) from (9, 13.5) and (15, 13.5), forming
                // the arrowhead. The third runs from the tip up to y 10.5 as the shaft.
                moveTo(9f, 13.5f)
                lineTo(12f, 16.5f)
                moveTo(12f, 16.5f)
                lineTo(15f, 13.5f)
                moveTo(12f, 16.5f)
                lineTo(12f, 10.5f)
                // Outlines the folder. It starts at the tab's slanted edge and runs to the top
                // left. The corners are rounded with radius 2.25, for example (4.5, 3.75) to
                // (2.25, 6). The body spans x 2.25 to 21.75 and y 3.75 to 20.25, and the path
                // closes back at the slant.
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
        }.build()

        // Stored only after a successful build, so the next read skips the builder entirely.
        cached = imageVector
        return imageVector
    }
