/*
 * Builds a 24dp stroke-only euro sign in a circle as a Compose ImageVector. The vector is built on
 * first read and kept in a file-level variable, so later reads return the same instance.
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
 * Holds the built icon; null until the getter first runs.
 */
private var _currencyEuroIcon: ImageVector? = null

public val IconScope.currencyEuro: ImageVector
  get() {
    val cached = _currencyEuroIcon
    // After the first build this returns early and skips the path work.
    if (cached != null) return cached
    return ImageVector.Builder(
        name = "CurrencyEuro24", defaultWidth = 24.dp,
        defaultHeight = 24.dp, viewportWidth = 24f, viewportHeight = 24f
      ).apply {
        // Fill is fully transparent, so only the 2-unit round-capped stroke shows.
        path(
          fill = SolidColor(Color(0x00000000)), fillAlpha = 1f, stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeAlpha = 1f, strokeLineWidth = 2f, strokeLineCap = StrokeCap.Round, strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4f, pathFillType = PathFillType.NonZero
        ) {
          // These three cubic segments draw the open arc of the euro sign, from (14.25, 7.756)
          // round the left to (14.25, 16.244).
          moveTo(14.25f, 7.756f)
          curveTo(12.667f, 7.198f, 10.834f, 7.552f, 9.568f, 8.818f)
          curveTo(7.811f, 10.575f, 7.811f, 13.425f, 9.568f, 15.182f)
          curveTo(10.834f, 16.448f, 12.667f, 16.802f, 14.25f, 16.244f)
          // Two bars from x 7.5 to 12.75, at y 10.5 and y 13.5, cross the arc.
          moveTo(7.5f, 10.5f)
          horizontalLineTo(12.75f)
          moveTo(7.5f, 13.5f)
          horizontalLineTo(12.75f)
          // Four quarter curves make a circle of radius 9 centred at (12, 12) in the 24-unit
          // viewport.
          moveTo(21f, 12f)
          curveTo(21f, 16.971f, 16.971f, 21f, 12f, 21f)
          curveTo(7.029f, 21f, 3f, 16.971f, 3f, 12f)
          curveTo(3f, 7.029f, 7.029f, 3f, 12f, 3f)
          curveTo(16.971f, 3f, 21f, 7.029f, 21f, 12f)
          close()
        }
      }.build().also { _currencyEuroIcon = it }
  }
