/*
 * Builds a 24 by 24 outline icon on the first read and keeps it in a file-level cache, so every
 * later read of the property returns that same ImageVector.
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
 * Null until the getter first runs.
 */
private var historyIcon: ImageVector? = null

val IconScope.HistoryIcon: ImageVector
	get() {
		if (historyIcon != null) {
			return historyIcon!!
		}

		historyIcon = ImageVector.Builder(
			name = "History24",
			viewportWidth = 24f,
			viewportHeight = 24f,
			defaultWidth = 24.dp,
			defaultHeight = 24.dp
		).apply {
			// The fill is transparent, so only the 2-unit stroke shows.
			path(
				fill = SolidColor(Color(0x00000000)),
				stroke = SolidColor(Color(0xFFEFF5F7)),
				strokeLineWidth = 2f,
				strokeLineCap = StrokeCap.Round,
				strokeLineJoin = StrokeJoin.Round,
				strokeLineMiter = 4f,
				pathFillType = PathFillType.NonZero
			) {
				moveTo(12f, 6f)
				verticalLineTo(12f)
				horizontalLineTo(16.5f)
				// This starts a new subpath, so the circle is not joined to the two strokes above.
				moveTo(21f, 12f)
				// Four cubic quarter arcs of radius 9 around (12, 12); 4.971 is 9 times the usual
				// 0.5523 circle factor.
				curveTo(21f, 16.971f, 16.971f, 21f, 12f, 21f)
				curveTo(7.029f, 21f, 3f, 16.971f, 3f, 12f)
				curveTo(3f, 7.029f, 7.029f, 3f, 12f, 3f)
				curveTo(16.971f, 3f, 21f, 7.029f, 21f, 12f)
				close()
			}
		}.build()

		return historyIcon!!
	}
