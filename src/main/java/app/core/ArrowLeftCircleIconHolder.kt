/*
 * Lazily builds and caches a 24dp outlined icon of a left-pointing arrow inside a circle, reached
 * as IconScope.ArrowLeftCircle24. The getter returns the file-private cached vector when it is
 * set. On the first read it builds an ImageVector with a single stroked path, stores it, and
 * returns it, so later reads get the same instance. The IconScope receiver is not used by the
 * getter; it only scopes where the property can be reached.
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
private var arrowLeftCircleVector: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
public val IconScope.ArrowLeftCircle24: ImageVector
    get() {
      // A non-null cache means the path was already built, so the builder runs only when the cache
      // is still null.
      if (arrowLeftCircleVector != null) {
        return arrowLeftCircleVector!!
      }
      // The viewport is 24 by 24 and so is the default size, so one path unit maps to one dp.
      arrowLeftCircleVector = ImageVector.Builder(
        name = "ArrowLeftCircle24",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
      ).apply {
        // The fill colour has zero alpha, so only the 2-unit white-ish stroke is visible. Round
        // caps and joins soften the arrow tips and the joins.
        path(
          fill = SolidColor(Color(0x00000000)),
          stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeLineWidth = 2.0F,
          strokeLineCap = StrokeCap.Round,
          strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4.0F,
          pathFillType = PathFillType.NonZero,
        ) {
          // These are the arrowhead's two 3-unit diagonals, both ending at (8.25, 12), followed by
          // the shaft that runs right to x 15.75.
          moveTo(11.25F, 9.0F)
          lineTo(8.25F, 12.0F)
          moveTo(8.25F, 12.0F)
          lineTo(11.25F, 15.0F)
          moveTo(8.25F, 12.0F)
          horizontalLineTo(15.75F)
          // This is a circle of radius 9 around (12, 12), drawn as four quarter-arc cubics. The
          // control offset 4.971 is about 9 × 0.5523, the usual cubic approximation of a quarter
          // circle.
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

      return arrowLeftCircleVector!!
    }
