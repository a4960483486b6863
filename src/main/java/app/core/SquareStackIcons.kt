/*
 * Defines a 24-by-24 stroked vector icon of three stacked rhombus layers, built lazily and kept
 * for reuse. The layers below are drawn only where they show past the layer above.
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
 * This is a file-level cache shared by every IconScope receiver.
 */
private var cachedIcon: ImageVector? = null

val IconScope.squareStack: ImageVector
  get() {
    // Later accesses return the first built instance without rebuilding it.
    cachedIcon?.let { return it }

    val icon = ImageVector.Builder(
      name = "SquareStack24",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f
    ).apply {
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
        // These are the left and right edges of the middle layer, which stick out below the top
        // layer.
        moveTo(6.429f, 9.75f)
        lineTo(2.25f, 12f)
        lineTo(6.429f, 14.25f)


        // The inner bottom edge of the top layer runs through (12, 12.75).
        moveTo(6.429f, 9.75f)
        lineTo(12f, 12.75f)
        lineTo(17.571f, 9.75f)

        // The outer outline of the top layer peaks at (12, 2.25).
        moveTo(6.429f, 9.75f)
        lineTo(2.25f, 7.5f)
        lineTo(12f, 2.25f)
        lineTo(21.75f, 7.5f)
        lineTo(17.571f, 9.75f)

        moveTo(17.571f, 9.75f)
        lineTo(21.75f, 12f)
        lineTo(17.571f, 14.25f)

        // The bottom layer's outline ends at the middle layer's lower corners, (17.571, 14.25) and
        // (6.429, 14.25).
        moveTo(17.571f, 14.25f)
        lineTo(21.75f, 16.5f)
        lineTo(12f, 21.75f)
        lineTo(2.25f, 16.5f)
        lineTo(6.429f, 14.25f)

        moveTo(17.571f, 14.25f)
        lineTo(12f, 17.25f)
        lineTo(6.429f, 14.25f)
      }
    }.build()

    cachedIcon = icon
    return icon
  }
