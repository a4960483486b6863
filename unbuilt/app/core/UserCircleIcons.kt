/*
 * Defines a filled icon of a user inside a circle on a 20-unit viewport. It is built once on first
 * access and then cached. One even-odd path holds three closed shapes: an outer circle, a head and
 * a pair of shoulders. The head and shoulders lie wholly inside the circle, so even-odd filling
 * leaves them as cut-outs in the filled disc.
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

private var userCircleIcon: ImageVector? = null

val IconScope.userCircle: ImageVector
    get() = userCircleIcon ?: ImageVector.Builder(
        name = "UserCircle20",
        defaultWidth = 20.dp,
        defaultHeight = 20.dp,
        viewportWidth = 20f,
        viewportHeight = 20f
    ).path(
        fill = SolidColor(Color(0xFFEFF5F7)),
        fillAlpha = 1f,
        stroke = null,
        strokeAlpha = 1f,
        strokeLineWidth = 0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Miter,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.EvenOdd
    ) {
        // Outer Circle
        moveTo(18f, 10f)
        // This quarter and the next three place their control points 4.418 from the end points,
        // which is 8 × 0.552. That is the usual cubic approximation of a circle, here one of
        // radius 8 around (10, 10).
        curveTo(18f, 14.418f, 14.418f, 18f, 10f, 18f)
        // Outer Circle (left)
        curveTo(5.582f, 18f, 2f, 14.418f, 2f, 10f)
        // Outer Circle (top)
        curveTo(2f, 5.582f, 5.582f, 2f, 10f, 2f)
        // Outer Circle (right)
        curveTo(14.418f, 2f, 18f, 5.582f, 18f, 10f)
        close()
        // Head
        moveTo(12f, 7f)
        // The head uses the same construction at radius 2 around (10, 7), with control offsets of
        // 2 × 0.552 ≈ 1.105.
        curveTo(12f, 8.105f, 11.105f, 9f, 10f, 9f)
        // Head (left)
        curveTo(8.895f, 9f, 8f, 8.105f, 8f, 7f)
        // Head (top)
        curveTo(8f, 5.895f, 8.895f, 5f, 10f, 5f)
        // Head (right)
        curveTo(11.105f, 5f, 12f, 5.895f, 12f, 7f)
        close()
        // Body (Shoulders)
        moveTo(10f, 11f)
        // Body (left)
        curveTo(7.982f, 11f, 6.244f, 12.195f, 5.454f, 13.916f)
        // Body (bottom)
        curveTo(6.554f, 15.192f, 8.183f, 16f, 10f, 16f)
        // Body (right)
        curveTo(11.817f, 16f, 13.446f, 15.192f, 14.546f, 13.916f)
        // Body (top)
        curveTo(13.756f, 12.195f, 12.017f, 11f, 10f, 11f)
        // The shoulders span y 11 to 16 and the head ends at y 9, so the two never overlap. Under
        // even-odd filling, any overlap between them would be filled again.
        close()
    }.build()
        .also { userCircleIcon = it }
