/*
 * Lazily builds and caches a 24dp outlined banknotes icon, reached as IconScope.Banknotes24. The
 * first read builds one stroked path, stores it in the private cache and returns it, and later
 * reads reuse that instance. The path draws a rounded note from x 2.25 to 21.75 with notched
 * corners, a circle in the middle, two small dots, and a curved line below that suggests a second
 * note.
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
private var banknotesVector: ImageVector? = null

@Suppress("ObjectPropertyName", "UnusedReceiverParameter")
public val IconScope.Banknotes24: ImageVector
    get() {
      // The path is built only while the cache is null; after that, every read returns the stored
      // vector.
      if (banknotesVector != null) {
        return banknotesVector!!
      }
      banknotesVector = ImageVector.Builder(
        name = "Banknotes24",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0F,
        viewportHeight = 24.0F,
      ).apply {
        // The fill has zero alpha, so the shape is drawn only by its 2-unit stroke with round caps
        // and joins.
        path(
          fill = SolidColor(Color(0x00000000)),
          stroke = SolidColor(Color(0xFFEFF5F7)),
          strokeLineWidth = 2.0F,
          strokeLineCap = StrokeCap.Round,
          strokeLineJoin = StrokeJoin.Round,
          strokeLineMiter = 4.0F,
          pathFillType = PathFillType.NonZero,
        ) {
          // This is the lower sweep: it runs from the left edge at y 18.75, curves down to about y
          // 20.85 near x 18, and turns back up to y 18.75 at x 19.5.
          moveTo(2.25F, 18.75F)
          curveTo(7.717F, 18.75F, 13.014F, 19.481F,
              18.047F, 20.851F)
          curveTo(18.774F, 21.049F, 19.5F, 20.509F,
              19.5F, 19.755F)
          verticalLineTo(18.75F)
          // These are the inner corner notches, each a 0.75-unit inward quarter curve. For
          // example, the top-left notch goes from (3.75, 4.5) down to y 5.25 and then curves to
          // (3, 6).
          moveTo(3.75F, 4.5F)
          verticalLineTo(5.25F)
          curveTo(3.75F, 5.664F, 3.414F, 6.0F, 3.0F,
              6.0F)
          horizontalLineTo(2.25F)
          // These are the outer rounded corners of the note, with radius 1.125. For example, 3.375
          // minus 2.25 gives the top-left corner's radius.
          moveTo(2.25F, 6.0F)
          verticalLineTo(5.625F)
          curveTo(2.25F, 5.004F, 2.754F, 4.5F, 3.375F,
              4.5F)
          horizontalLineTo(20.25F)
          moveTo(2.25F, 6.0F)
          verticalLineTo(15.0F)
          moveTo(20.25F, 4.5F)
          verticalLineTo(5.25F)
          curveTo(20.25F, 5.664F, 20.586F, 6.0F, 21.0F,
              6.0F)
          horizontalLineTo(21.75F)
          moveTo(20.25F, 4.5F)
          horizontalLineTo(20.625F)
          curveTo(21.246F, 4.5F, 21.75F, 5.004F, 21.75F,
              5.625F)
          verticalLineTo(15.375F)
          curveTo(21.75F, 15.996F, 21.246F, 16.5F, 20.625F,
              16.5F)
          horizontalLineTo(20.25F)
          moveTo(21.75F, 15.0F)
          horizontalLineTo(21.0F)
          curveTo(20.586F, 15.0F, 20.25F, 15.336F, 20.25F,
              15.75F)
          verticalLineTo(16.5F)
          moveTo(20.25F, 16.5F)
          horizontalLineTo(3.75F)
          moveTo(3.75F, 16.5F)
          horizontalLineTo(3.375F)
          curveTo(2.754F, 16.5F, 2.25F, 15.996F, 2.25F,
              15.375F)
          verticalLineTo(15.0F)
          moveTo(3.75F, 16.5F)
          verticalLineTo(15.75F)
          curveTo(3.75F, 15.336F, 3.414F, 15.0F, 3.0F,
              15.0F)
          horizontalLineTo(2.25F)
          // This is the centre circle: radius 3 around (12, 10.5), drawn as four cubics with
          // control offset 1.657, which is about 3 × 0.5523.
          moveTo(15.0F, 10.5F)
          curveTo(15.0F, 12.157F, 13.657F, 13.5F, 12.0F,
              13.5F)
          curveTo(10.343F, 13.5F, 9.0F, 12.157F, 9.0F,
              10.5F)
          curveTo(9.0F, 8.843F, 10.343F, 7.5F, 12.0F,
              7.5F)
          curveTo(13.657F, 7.5F, 15.0F, 8.843F, 15.0F,
              10.5F)
          close()
          // This 0.007-unit square is far smaller than the stroke width, so with round caps it
          // renders as a round dot about 2 units across.
          moveTo(18.0F, 10.5F)
          horizontalLineTo(18.007F)
          verticalLineTo(10.507F)
          horizontalLineTo(18.0F)
          verticalLineTo(10.5F)
          close()
          // This is the matching left-hand dot at x 6, drawn the same way.
          moveTo(6.0F, 10.5F)
          horizontalLineTo(6.008F)
          verticalLineTo(10.507F)
          horizontalLineTo(6.0F)
          verticalLineTo(10.5F)
          close()
        }
      }.build()

      return banknotesVector!!
    }
