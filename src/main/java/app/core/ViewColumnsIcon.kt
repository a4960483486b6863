/*
 * Defines a 24 by 24 dp outline icon, a rounded rectangle split into three columns by two vertical
 * lines, exposed as an extension property on IconScope and built once into a file-level cache that
 * later reads return.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Round as strokeCapRound
import androidx.compose.ui.graphics.StrokeJoin.Companion.Round as strokeJoinRound
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until the first read of ViewColumns; every read after that returns this same
 * instance.
 */
private var _viewColumns: ImageVector? = null

public val IconScope.ViewColumns: ImageVector
  get() {
    if (_viewColumns != null) {
      return _viewColumns!!
    }
    _viewColumns = Builder(name = "ViewColumns24", defaultWidth = 24.0.dp, defaultHeight =
            24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
      // Only the stroke draws; lines are 2 units wide with round caps and joins.
      path(fill = SolidColor(Color(0x0)), stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeLineWidth = 2.0f, strokeLineCap = strokeCapRound, strokeLineJoin = strokeJoinRound,
          strokeLineMiter = 4.0f, pathFillType = NonZero) {
        // Vertical dividers at x 9 and x 15 run the full inner height, 4.5 to 19.5, so the three
        // columns between 3 and 21 are 6 units wide each.
        moveTo(9.0f, 4.5f)
        verticalLineTo(19.5f)
        moveTo(15.0f, 4.5f)
        verticalLineTo(19.5f)
        moveTo(4.125f, 19.5f)
        horizontalLineTo(19.875f)
        // The outer rectangle spans 3 to 21 horizontally, and each corner curve rounds it off by
        // 1.125 units.
        curveTo(20.496f, 19.5f, 21.0f, 18.996f, 21.0f, 18.375f)
        verticalLineTo(5.625f)
        curveTo(21.0f, 5.004f, 20.496f, 4.5f, 19.875f, 4.5f)
        horizontalLineTo(4.125f)
        curveTo(3.504f, 4.5f, 3.0f, 5.004f, 3.0f, 5.625f)
        verticalLineTo(18.375f)
        curveTo(3.0f, 18.996f, 3.504f, 19.5f, 4.125f, 19.5f)
        close()
      }
    }.build()
    return _viewColumns!!
  }
