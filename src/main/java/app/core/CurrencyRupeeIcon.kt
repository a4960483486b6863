/*
 * Builds a 24 by 24 outlined vector icon on the first read of IconScope.currencyRupee24 and keeps
 * it in a file-private variable, so later reads return that same ImageVector. One stroked path
 * holds two bars, a hooked glyph and an enclosing circle.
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
 * Stays null until the getter first runs.
 */
private var _currencyRupee24: ImageVector? = null

public val IconScope.currencyRupee24: ImageVector
  get() {
    if (_currencyRupee24 != null) {
      return _currencyRupee24!!
    }
    _currencyRupee24 = ImageVector.Builder(
      name = "CurrencyRupee24",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
      autoMirror = false,
    ).apply {
      // Fill alpha is zero, so only the 2-unit round-capped stroke shows.
      path(
        fill = SolidColor(Color(0x00000000)),
        stroke = SolidColor(Color(0xFFEFF5F7)),
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
      ) {
        moveTo(15f, 8.25f)
        lineTo(9f, 8.25f)
        moveTo(15f, 11.25f)
        horizontalLineTo(9f)
        moveTo(12f, 17.25f)
        lineTo(9f, 14.25f)
        horizontalLineTo(10.5f)
        curveTo(12.157f, 14.25f, 13.5f, 12.907f, 13.5f, 11.25f)
        curveTo(13.5f, 9.593f, 12.157f, 8.25f, 10.5f, 8.25f)
        // Circle of radius 9 around (12, 12), drawn as four quarter curves through (21, 12), (12,
        // 21), (3, 12) and (12, 3).
        moveTo(21f, 12f)
        curveTo(21f, 16.971f, 16.971f, 21f, 12f, 21f)
        curveTo(7.029f, 21f, 3f, 16.971f, 3f, 12f)
        curveTo(3f, 7.029f, 7.029f, 3f, 12f, 3f)
        curveTo(16.971f, 3f, 21f, 7.029f, 21f, 12f)
        close()
      }
    }.build()
    return _currencyRupee24!!
  }
