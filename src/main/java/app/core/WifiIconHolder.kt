/*
 * Lazily builds and caches a 24dp outlined Wi-Fi icon, reached as IconScope.Wifi24. On the first
 * read it builds one stroked path, stores it in the private cache and returns it, and later reads
 * return the same instance. The path draws three arcs that widen from bottom to top and a small
 * closed mark beneath them.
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
private var wifiVector: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
public val IconScope.Wifi24: ImageVector
    get() {
      // The builder runs only while the cache is null.
      if (wifiVector != null) {
        return wifiVector!!
      }
      wifiVector = ImageVector.Builder(
        name = "Wifi24",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
      ).apply {
        // The fill is fully transparent, so only the 2-unit stroke with round caps shows.
        path(
          fill = SolidColor(Color(0x00000000)),
          stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeLineWidth = 2.0F,
          strokeLineCap = StrokeCap.Round,
          strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4.0F,
          pathFillType = PathFillType.NonZero,
        ) {
          // Each arc is a single cubic whose ends are symmetric about x 12. From smallest to
          // largest, their spans are 8.288 to 15.712, 5.106 to 18.894, and 1.924 to 22.076.
          moveTo(8.288F, 15.038F)
          curveTo(10.338F, 12.988F, 13.662F, 12.988F,
              15.712F, 15.038F)
          moveTo(5.106F, 11.856F)
          curveTo(8.913F, 8.048F, 15.087F, 8.048F,
              18.894F, 11.856F)
          moveTo(1.924F, 8.674F)
          curveTo(7.489F, 3.109F, 16.511F, 3.109F,
              22.076F, 8.674F)
          // This mark is closed: two 0.53-unit diagonals meet at (12, 18.75), and a short curve
          // returns to the start.
          moveTo(12.53F, 18.22F)
          lineTo(12.0F, 18.75F)
          lineTo(11.47F, 18.22F)
          curveTo(11.763F, 17.927F, 12.237F, 17.927F,
              12.53F, 18.22F)
          close()
        }
      }.build()

      return wifiVector!!
    }
