/*
 * Builds a 24 by 24 outline image of a page with a folded top-right corner and a check mark, all
 * drawn as one stroked path with round caps and joins. The first call stores the built ImageVector
 * in a file-private cache, and every later call returns that same instance. Each moveTo in the
 * path data starts a separate subpath.
 */
@file:JvmName("DocumentCheck24Icon")

package app.core

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Null until the first call builds the icon, then returned by each later call.
 */
private var cachedIcon: ImageVector? = null

fun OutlineIcons24.getDocumentCheck24Icon(): ImageVector
{
	cachedIcon?.let { return it }

	return ImageVector.Builder(
		name = "DocumentCheck24",
		defaultWidth = 24f.dp,
		defaultHeight = 24f.dp,
		viewportWidth = 24f,
		viewportHeight = 24f
	).addPath(
		pathData = PathBuilder().apply {
			// Page outline: runs left along the top edge from x 10.125, down around the rounded
			// bottom corners, and stops at y 11.625 on the right edge, leaving the top-right
			// corner to the later subpaths.
			moveTo(10.125f, 2.25f)
			horizontalLineTo(5.625f)
			curveTo(5.004f, 2.25f, 4.5f, 2.754f, 4.5f, 3.375f)
			verticalLineTo(20.625f)
			curveTo(4.5f, 21.246f, 5.004f, 21.75f, 5.625f, 21.75f)
			horizontalLineTo(18.375f)
			curveTo(18.996f, 21.75f, 19.5f, 21.246f, 19.5f, 20.625f)
			verticalLineTo(11.625f)
			moveTo(10.125f, 2.25f)
			horizontalLineTo(10.5f)
			curveTo(15.471f, 2.25f, 19.5f, 6.279f, 19.5f, 11.25f)
			verticalLineTo(11.625f)
			moveTo(10.125f, 2.25f)
			curveTo(11.989f, 2.25f, 13.5f, 3.761f, 13.5f, 5.625f)
			verticalLineTo(7.125f)
			curveTo(13.5f, 7.746f, 14.004f, 8.25f, 14.625f, 8.25f)
			horizontalLineTo(16.125f)
			curveTo(17.989f, 8.25f, 19.5f, 9.761f, 19.5f, 11.625f)
			// Check mark: down-right to (11.25, 17.25), then up-right to (15, 12).
			moveTo(9.0f, 15.0f)
			lineTo(11.25f, 17.25f)
			lineTo(15.0f, 12.0f)
		}.nodes,
		fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(0)),
		stroke = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(4293916151L)),
		strokeLineWidth = 2f,
		strokeLineCap = StrokeCap.Round,
		strokeLineJoin = StrokeJoin.Round
	).build().also {
		cachedIcon = it
	}
}
