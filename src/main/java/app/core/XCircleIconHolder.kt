/*
 * Lazily builds and caches a 24dp outlined icon of an X inside a circle, reached as
 * IconScope.XCircle24. On the first read it builds one stroked path and stores it in the private
 * cache, and every later read returns that stored vector. The cross is drawn as four strokes from
 * the centre, and the circle matches the arrow-in-circle icon's ring.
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

// Built once on first access, then reused.
private var xCircleVector: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
public val IconScope.XCircle24: ImageVector
    get() {
      // The vector is built only while the cache is null.
      if (xCircleVector != null) {
        return xCircleVector!!
      }
      xCircleVector = ImageVector.Builder(
        name = "XCircle24",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
      ).apply {
        // The fill has zero alpha, so the icon is only the 2-unit stroke with round caps and
        // joins.
        path(
          fill = SolidColor(Color(0x00000000)),
          stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeLineWidth = 2.0F,
          strokeLineCap = StrokeCap.Round,
          strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4.0F,
          pathFillType = PathFillType.NonZero,
        ) {
          // The X is four 2-by-2 diagonal segments. Each one starts or ends at the centre (12,
          // 12), so the cross spans 10 to 14 on both axes.
          moveTo(10.0F, 14.0F)
          lineTo(12.0F, 12.0F)
          moveTo(12.0F, 12.0F)
          lineTo(14.0F, 10.0F)
          moveTo(12.0F, 12.0F)
          lineTo(10.0F, 10.0F)
          moveTo(12.0F, 12.0F)
          lineTo(14.0F, 14.0F)
          // This is a circle of radius 9 around (12, 12), made of four quarter-arc cubics with
          // control offset 4.971, which is about 9 × 0.5523.
          moveTo(21.0F, 12.0F)
          curveTo(21.0F, 16.971F, 16.971F, 21.0F, 12.0F,
              21.0F)
          curveTo(7.029F, 21.0F, 3.0F, 16.971F, 3.0F,
              12.0F)
          curveTo(3.0F, 7.029F, 7.029F, 3.0F, 12.0F, 3.0F)
          curveTo(16.971F, 3.0F, 21.0F, 7.029F, 21.0F,
              12.0F)
          close()
        }
      }.build()

      return xCircleVector!!
    }
