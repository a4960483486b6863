/*
 * Builds a 20 by 20 filled vector icon on the first read of IconScope.timeOrder20 and stores it in
 * a file-private variable, so later reads return the same instance. One path with nonzero fill
 * holds two closed outlines: an open clock band ending in a hooked arrow at its upper left, and
 * the clock hands.
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Null until the getter first runs.
 */
private var _timeOrder20: ImageVector? = null

public val IconScope.timeOrder20: ImageVector
  get() {
    if (_timeOrder20 != null) {
      return _timeOrder20!!
    }
    _timeOrder20 = ImageVector.Builder(
      name = "TimeOrder20",
      defaultWidth = 20.dp,
      defaultHeight = 20.dp,
      viewportWidth = 20f,
      viewportHeight = 20f,
      autoMirror = false,
    ).apply {
      // No stroke is set, so every visible edge comes from the filled outlines below.
      path(
        fill = SolidColor(Color(0xFFEFF5F7)),
        stroke = null,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
      ) {
        // Starts the band at (10, 2.5), on its outer edge 8.333 units above the centre (10,
        // 10.833), then runs down-left into the arrow hook.
        moveTo(10f, 2.5f)
        curveTo(7.864f, 2.506f, 5.811f, 3.332f, 4.267f, 4.808f)
        // The hook's vertical arm spans x 2.6 to 4.267 and y 3.333 to 7.083, with rounded caps of
        // half its width.
        verticalLineTo(3.333f)
        curveTo(4.267f, 3.112f, 4.179f, 2.9f, 4.023f, 2.744f)
        curveTo(3.866f, 2.588f, 3.654f, 2.5f, 3.433f, 2.5f)
        curveTo(3.212f, 2.5f, 3f, 2.588f, 2.844f, 2.744f)
        curveTo(2.688f, 2.9f, 2.6f, 3.112f, 2.6f, 3.333f)
        verticalLineTo(7.083f)
        curveTo(2.6f, 7.304f, 2.688f, 7.516f, 2.844f, 7.673f)
        curveTo(3f, 7.829f, 3.212f, 7.917f, 3.433f, 7.917f)
        horizontalLineTo(7.183f)
        curveTo(7.404f, 7.917f, 7.616f, 7.829f, 7.773f, 7.673f)
        curveTo(7.929f, 7.516f, 8.017f, 7.304f, 8.017f, 7.083f)
        curveTo(8.017f, 6.862f, 7.929f, 6.65f, 7.773f, 6.494f)
        curveTo(7.616f, 6.338f, 7.404f, 6.25f, 7.183f, 6.25f)
        horizontalLineTo(5.183f)
        // Inner edge, 6.667 from the centre, sweeps clockwise to (3.333, 10.833).
        curveTo(6.255f, 5.13f, 7.683f, 4.419f, 9.222f, 4.238f)
        curveTo(10.761f, 4.057f, 12.315f, 4.418f, 13.617f, 5.259f)
        curveTo(14.919f, 6.1f, 15.887f, 7.368f, 16.355f, 8.846f)
        curveTo(16.823f, 10.323f, 16.762f, 11.917f, 16.182f, 13.354f)
        curveTo(15.602f, 14.792f, 14.539f, 15.982f, 13.177f, 16.72f)
        curveTo(11.814f, 17.459f, 10.237f, 17.699f, 8.716f, 17.401f)
        curveTo(7.196f, 17.103f, 5.826f, 16.284f, 4.844f, 15.085f)
        curveTo(3.861f, 13.887f, 3.327f, 12.383f, 3.333f, 10.833f)
        // Round cap at the band's left end, joining x 3.333 to x 1.667 at y 10.833.
        curveTo(3.333f, 10.612f, 3.246f, 10.4f, 3.089f, 10.244f)
        curveTo(2.933f, 10.088f, 2.721f, 10f, 2.5f, 10f)
        curveTo(2.279f, 10f, 2.067f, 10.088f, 1.911f, 10.244f)
        curveTo(1.754f, 10.4f, 1.667f, 10.612f, 1.667f, 10.833f)
        // Outer edge, radius 8.333, runs back to the start; (18.173, 12.459) lies 8.173 right and
        // 1.626 below the centre, about 8.333 away.
        curveTo(1.667f, 12.481f, 2.155f, 14.093f, 3.071f, 15.463f)
        curveTo(3.987f, 16.833f, 5.288f, 17.902f, 6.811f, 18.532f)
        curveTo(8.334f, 19.163f, 10.009f, 19.328f, 11.626f, 19.007f)
        curveTo(13.242f, 18.685f, 14.727f, 17.891f, 15.893f, 16.726f)
        curveTo(17.058f, 15.561f, 17.852f, 14.076f, 18.173f, 12.459f)
        curveTo(18.495f, 10.843f, 18.33f, 9.167f, 17.699f, 7.644f)
        curveTo(17.068f, 6.122f, 16f, 4.82f, 14.63f, 3.904f)
        curveTo(13.259f, 2.989f, 11.648f, 2.5f, 10f, 2.5f)
        close()
        // Hands outline: a 1.667-wide bar from (10, 7.5) down to y 11.667, then right to x 12.5,
        // with rounded outer ends.
        moveTo(10f, 7.5f)
        curveTo(9.779f, 7.5f, 9.567f, 7.588f, 9.411f, 7.744f)
        curveTo(9.254f, 7.9f, 9.167f, 8.112f, 9.167f, 8.333f)
        verticalLineTo(10.833f)
        curveTo(9.167f, 11.054f, 9.254f, 11.266f, 9.411f, 11.423f)
        curveTo(9.567f, 11.579f, 9.779f, 11.667f, 10f, 11.667f)
        horizontalLineTo(12.5f)
        curveTo(12.721f, 11.667f, 12.933f, 11.579f, 13.089f, 11.423f)
        curveTo(13.246f, 11.266f, 13.333f, 11.054f, 13.333f, 10.833f)
        curveTo(13.333f, 10.612f, 13.246f, 10.4f, 13.089f, 10.244f)
        curveTo(12.933f, 10.088f, 12.721f, 10f, 12.5f, 10f)
        horizontalLineTo(10.833f)
        verticalLineTo(8.333f)
        curveTo(10.833f, 8.112f, 10.746f, 7.9f, 10.589f, 7.744f)
        curveTo(10.433f, 7.588f, 10.221f, 7.5f, 10f, 7.5f)
        close()
      }
    }.build()
    return _timeOrder20!!
  }
