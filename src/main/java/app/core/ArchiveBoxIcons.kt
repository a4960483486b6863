/*
 * Defines an outlined archive box with a downward arrow on a 24-unit viewport. The icon is built
 * on first access and cached in a file-private variable, so later reads return the same
 * ImageVector. It is one stroked path, width 2 with round caps and joins, drawn in three parts:
 * the open box body, the arrow, and the closed lid.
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

private var archiveBoxIcon: ImageVector? = null

val OutlineIconScope.archiveBox: ImageVector
    get() = archiveBoxIcon ?: ImageVector.Builder(
        name = "ArchiveBoxArrowDown24",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).path(
        fill = SolidColor(Color(0)),
        fillAlpha = 1f,
        stroke = SolidColor(Color(0xFFEFF5F7)),
        strokeAlpha = 1f,
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ) {
        // The body hangs from the lid's lower edge at y 7.5 and is left open at the top. The side
        // lines slant in from x 20.25 and 3.75 to corners rounded down to y 20.25.
        moveTo(20.25f, 7.5f)
        lineTo(19.625f, 18.132f)
        curveTo(19.555f, 19.321f, 18.570f, 20.250f, 17.378f, 20.250f)
        horizontalLineTo(6.622f)
        curveTo(5.430f, 20.250f, 4.445f, 19.321f, 4.375f, 18.132f)
        lineTo(3.750f, 7.500f)

        // Middle arrow part
        moveTo(12.0f, 10.5f)
        verticalLineTo(17.25f)

        // Arrow head
        moveTo(12.0f, 17.25f)
        // Each head stroke goes 3 units sideways and 3 units up from the tip at (12, 17.25), which
        // makes it a 45-degree line.
        lineTo(9.0f, 14.25f)

        moveTo(12.0f, 17.25f)
        lineTo(15.0f, 14.25f)

        // Top box
        moveTo(3.375f, 7.5f)
        horizontalLineTo(20.625f)
        // The lid spans x 2.25 to 21.75 and y 3.75 to 7.5. Its corners are rounded by 1.125, since
        // 21.75 − 20.625 = 1.125.
        curveTo(21.246f, 7.5f, 21.750f, 6.996f, 21.750f, 6.375f)
        verticalLineTo(4.875f)
        curveTo(21.750f, 4.254f, 21.246f, 3.750f, 20.625f, 3.750f)
        horizontalLineTo(3.375f)
        curveTo(2.754f, 3.750f, 2.250f, 4.254f, 2.250f, 4.875f)
        verticalLineTo(6.375f)
        curveTo(2.250f, 6.996f, 2.754f, 7.500f, 3.375f, 7.500f)
        close()
    }.build()
        .also { archiveBoxIcon = it }
