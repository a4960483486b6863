/*
 * Builds a 24dp outlined arrow icon once and keeps it in a file-private nullable field, so every
 * later read of the property returns the same ImageVector. One round-capped stroked path draws an
 * arrowhead meeting at (9,21), a shaft up to y=9, two cubic curves bending right, and a short drop
 * to (21,12).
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

val IconScope.arrowUturnDown: ImageVector get() {
   // A cached vector short-circuits the builder, so the path is only built on the first access.
   arrowUturnDownCache
      ?.let { return it }
   
   return ImageVector.Builder(
      name = "ArrowUturnDown24",
      defaultWidth = 24.dp,
      defaultHeight = 24.dp,
      viewportWidth = 24f,
      viewportHeight = 24f,
   ).apply {
      
      // The fill colour has zero alpha, so only the 2-unit stroke is visible.
      path(
         fill = SolidColor(Color(0x00,0x00,0x00,0x00)),
         stroke = SolidColor(Color(0xef,0xf5,0xf7,0xff)),
         strokeLineWidth = 2f,
         strokeLineCap = StrokeCap.Round,
         strokeLineJoin = StrokeJoin.Round,
         strokeLineMiter = 4f,
         pathFillType = PathFillType.NonZero,
      ) {
         // M15 15 - 9 21
         moveTo(15f, 15f)
         lineTo(9f, 21f)
         // M9 21 - 3 15
         moveTo(9f, 21f)
         lineTo(3f, 15f)
         // M9 21 - 9 9
         moveTo(9f, 21f)
         verticalLineTo(9f)
         // C9 5.686 11.686 3 15 3
         curveTo(
            x1 = 9f, y1 = 5.686f,
            x2 = 11.686f, y2 = 3f,
            x3 = 15f, y3 = 3f,
         )
         // C18.314 3 21 5.686 21 9
         curveTo(
            x1 = 18.314f, y1 = 3f,
            x2 = 21f, y2 = 5.686f,
            x3 = 21f, y3 = 9f,
         )
         // V12
         verticalLineTo(12f)
      }
   }.build()
      .also { arrowUturnDownCache = it }
}
/**
 * Starts as null and is assigned only by the getter above, after the first build.
 */
private var arrowUturnDownCache: ImageVector? = null
