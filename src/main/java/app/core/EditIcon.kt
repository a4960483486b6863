/*
 * Builds a 20 by 20 solid pencil shape from two filled, unstroked paths that share one fill
 * colour, and caches the result in a file-private variable that later calls return. The first path
 * is the rounded top-right end and the second is the body. A narrow diagonal gap separates the two
 * paths.
 */
@file:JvmName("EditIcon")

package app.core

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * Private to this file, so it is separate from the other icon caches; null until the first build.
 */
private var cachedIcon: ImageVector? = null

fun SolidIcons20.getEditIcon(): ImageVector
{
	cachedIcon?.let { return it }

	return ImageVector.Builder(
		name = "Edit20",
		defaultWidth = 20f.dp,
		defaultHeight = 20f.dp,
		viewportWidth = 20f,
		viewportHeight = 20f
	).addPath(
		pathData = PathBuilder().apply {
			// Rounded end: two curves around the corner, then straight edges back to the start.
			moveTo(13.586f, 3.586f)
			curveTo(14.367f, 2.805f, 15.633f, 2.805f, 16.414f, 3.586f)
			curveTo(17.195f, 4.367f, 17.195f, 5.633f, 16.414f, 6.414f)
			lineTo(15.621f, 7.207f)
			lineTo(12.793f, 4.379f)
			lineTo(13.586f, 3.586f)
			close()
		}.nodes,
		fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(4293916151L)),
		stroke = null
	).addPath(
		pathData = PathBuilder().apply {
			// Body: from the diagonal edge down to the square point at (3, 17).
			moveTo(11.379f, 5.793f)
			lineTo(3.0f, 14.172f)
			verticalLineTo(17.0f)
			horizontalLineTo(5.828f)
			lineTo(14.207f, 8.621f)
			lineTo(11.379f, 5.793f)
			close()
		}.nodes,
		fill = androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(4293916151L)),
		stroke = null
	).build().also {
		cachedIcon = it
	}
}
