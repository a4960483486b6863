/*
 * Builds a 24×24 stroked outline image the first time `tv24Icon` is read and stores it in a
 * file-private field, so every later read returns that same instance. The single path draws a base
 * line, two short legs and a rounded rectangle above them.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val IconScope.tv24Icon: ImageVector
  get() {
    // The field is read once into a local so that the null check and the return use the same
    // value.
    var cache = cachedIcon
    if (cache == null) {
      cache = Builder(
        name = "Tv24",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      )
        .apply {
          // The fill colour has zero alpha, so only the 2-unit round-capped stroke is visible.
          path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFFEFF5F7)),
            strokeLineWidth = 2f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
          ) {
            // The first three subpaths are open lines: a base at y=20.25 and two legs at x=10.5
            // and x=13.5 that run from the frame bottom (17.25) down to it.
            moveTo(6f, 20.25f)
            horizontalLineTo(18f)
            moveTo(10.5f, 17.25f)
            verticalLineTo(20.25f)
            moveTo(13.5f, 17.25f)
            verticalLineTo(20.25f)
            // This is a rounded rectangle from (2.25, 3.75) to (21.75, 17.25), and each corner
            // curve spans 1.125 units, e.g. 20.625 to 21.75.
            moveTo(3.375f, 17.25f)
            horizontalLineTo(20.625f)
            curveTo(21.246f, 17.25f, 21.75f, 16.746f, 21.75f, 16.125f)
            verticalLineTo(4.875f)
            curveTo(21.75f, 4.254f, 21.246f, 3.75f, 20.625f, 3.75f)
            horizontalLineTo(3.375f)
            curveTo(2.754f, 3.75f, 2.25f, 4.254f, 2.25f, 4.875f)
            verticalLineTo(16.125f)
            curveTo(2.25f, 16.746f, 2.754f, 17.25f, 3.375f, 17.25f)
            close()
          }
        }.build()

      // Storing the result means later reads skip the build.
      cachedIcon = cache
    }
    return cache
  }

/**
 * This stays null until `tv24Icon` is first read.
 */
private var cachedIcon: ImageVector? = null
