/*
 * Builds a 20 by 20 vector icon from one filled path and caches it at file level, so the path is
 * assembled on the first call only and later calls return the same ImageVector. The path has two
 * closed subpaths, each the outline of a thick band that ends in an arrowhead. The second is the
 * first turned half a turn about (10, 10): the arrow tips (15.249, 10.999) and (4.751, 9.001) sum
 * to (20, 20).
 */
package app.core

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp

/**
 * File-private, so other icon files can reuse the name; null until the first build.
 */
private var cachedIcon: ImageVector? = null

fun IconScope20.getArrowPathRoundedSquareIcon(): ImageVector {
    // Returns the cached vector, skipping all path building after the first call.
    cachedIcon?.let { return it }

    // Viewport and default size are both 20, so one path unit is one dp at the default size.
    val builder = ImageVector.Builder(
        name = "ArrowPathRoundedSquare20",
        defaultWidth = 20.dp,
        defaultHeight = 20.dp,
        viewportWidth = 20f,
        viewportHeight = 20f
    )

    val mainPath = PathBuilder()
    // Starts in the middle of the inner top edge, runs right and down the inner right side, then
    // cuts in to draw the arrowhead pointing down at (15.249, 10.999).
    mainPath.moveTo(10.0f, 4.5f)
    mainPath.curveTo(11.215f, 4.5f, 12.417f, 4.555f, 13.604f, 4.662f)
    mainPath.curveTo(13.759f, 4.676f, 13.905f, 4.743f, 14.017f, 4.851f)
    mainPath.curveTo(14.129f, 4.96f, 14.201f, 5.104f, 14.219f, 5.259f)
    mainPath.curveTo(14.343f, 6.297f, 14.427f, 7.347f, 14.469f, 8.409f)
    mainPath.lineTo(12.78f, 6.719f)
    mainPath.curveTo(12.639f, 6.582f, 12.449f, 6.507f, 12.252f, 6.509f)
    mainPath.curveTo(12.056f, 6.511f, 11.868f, 6.59f, 11.729f, 6.729f)
    mainPath.curveTo(11.59f, 6.868f, 11.511f, 7.056f, 11.509f, 7.253f)
    mainPath.curveTo(11.508f, 7.449f, 11.583f, 7.639f, 11.72f, 7.78f)
    mainPath.lineTo(14.719f, 10.78f)
    mainPath.curveTo(14.86f, 10.92f, 15.05f, 10.999f, 15.249f, 10.999f)
    mainPath.curveTo(15.448f, 10.999f, 15.638f, 10.92f, 15.779f, 10.78f)
    mainPath.lineTo(18.78f, 7.78f)
    mainPath.curveTo(18.854f, 7.711f, 18.913f, 7.629f, 18.954f, 7.537f)
    mainPath.curveTo(18.995f, 7.445f, 19.017f, 7.345f, 19.019f, 7.245f)
    mainPath.curveTo(19.02f, 7.144f, 19.002f, 7.044f, 18.964f, 6.95f)
    mainPath.curveTo(18.926f, 6.857f, 18.87f, 6.772f, 18.799f, 6.701f)
    mainPath.curveTo(18.728f, 6.63f, 18.643f, 6.574f, 18.55f, 6.536f)
    mainPath.curveTo(18.456f, 6.498f, 18.356f, 6.48f, 18.256f, 6.481f)
    mainPath.curveTo(18.155f, 6.483f, 18.056f, 6.505f, 17.963f, 6.546f)
    mainPath.curveTo(17.872f, 6.587f, 17.789f, 6.646f, 17.72f, 6.72f)
    // Back on the outer right side, so the band is about 1.5 units wide here: 15.972 minus the
    // inner side's 14.469.
    mainPath.lineTo(15.972f, 8.467f)
    mainPath.curveTo(15.931f, 7.335f, 15.842f, 6.206f, 15.708f, 5.081f)
    mainPath.curveTo(15.649f, 4.585f, 15.421f, 4.124f, 15.062f, 3.775f)
    mainPath.curveTo(14.703f, 3.427f, 14.236f, 3.213f, 13.738f, 3.168f)
    // Outer top edge, bowing up to about y 3 above the inner top edge near y 4.5.
    mainPath.curveTo(11.251f, 2.943f, 8.748f, 2.943f, 6.261f, 3.168f)
    mainPath.curveTo(5.763f, 3.213f, 5.296f, 3.427f, 4.938f, 3.776f)
    mainPath.curveTo(4.579f, 4.124f, 4.351f, 4.585f, 4.292f, 5.081f)
    // The outer left side stops near y 6.7, and the next curves draw a rounded cap over to the
    // inner side, so this end of the band has no arrowhead.
    mainPath.curveTo(4.228f, 5.617f, 4.175f, 6.153f, 4.132f, 6.691f)
    mainPath.curveTo(4.122f, 6.79f, 4.133f, 6.89f, 4.162f, 6.985f)
    mainPath.curveTo(4.192f, 7.08f, 4.24f, 7.168f, 4.304f, 7.245f)
    mainPath.curveTo(4.368f, 7.321f, 4.446f, 7.384f, 4.534f, 7.429f)
    mainPath.curveTo(4.623f, 7.475f, 4.719f, 7.503f, 4.819f, 7.511f)
    mainPath.curveTo(4.918f, 7.519f, 5.017f, 7.507f, 5.112f, 7.476f)
    mainPath.curveTo(5.207f, 7.445f, 5.294f, 7.395f, 5.369f, 7.33f)
    mainPath.curveTo(5.445f, 7.265f, 5.506f, 7.186f, 5.55f, 7.096f)
    mainPath.curveTo(5.595f, 7.007f, 5.621f, 6.91f, 5.627f, 6.811f)
    mainPath.curveTo(5.668f, 6.291f, 5.72f, 5.773f, 5.781f, 5.259f)
    mainPath.curveTo(5.799f, 5.104f, 5.871f, 4.96f, 5.983f, 4.851f)
    mainPath.curveTo(6.095f, 4.743f, 6.241f, 4.676f, 6.396f, 4.662f)
    mainPath.curveTo(7.594f, 4.554f, 8.797f, 4.5f, 10.0f, 4.5f)
    mainPath.close()
    // Second subpath, the first turned half a turn: its arrow points up, its band runs under the
    // bottom, and changing a point in one outline without its mirror breaks the symmetry.
    mainPath.moveTo(5.281f, 9.22f)
    mainPath.curveTo(5.14f, 9.08f, 4.95f, 9.001f, 4.751f, 9.001f)
    mainPath.curveTo(4.552f, 9.001f, 4.362f, 9.08f, 4.221f, 9.22f)
    mainPath.lineTo(1.22f, 12.22f)
    mainPath.curveTo(1.146f, 12.289f, 1.087f, 12.372f, 1.046f, 12.464f)
    mainPath.curveTo(1.005f, 12.556f, 0.983f, 12.655f, 0.981f, 12.755f)
    mainPath.curveTo(0.98f, 12.856f, 0.998f, 12.956f, 1.036f, 13.05f)
    mainPath.curveTo(1.074f, 13.143f, 1.13f, 13.228f, 1.201f, 13.299f)
    mainPath.curveTo(1.272f, 13.37f, 1.357f, 13.426f, 1.45f, 13.464f)
    mainPath.curveTo(1.544f, 13.502f, 1.644f, 13.52f, 1.745f, 13.519f)
    mainPath.curveTo(1.845f, 13.517f, 1.945f, 13.495f, 2.037f, 13.454f)
    mainPath.curveTo(2.129f, 13.413f, 2.211f, 13.354f, 2.28f, 13.28f)
    mainPath.lineTo(4.028f, 11.533f)
    // (4.028, 11.533) mirrors the first subpath's (15.972, 8.467) about (10, 10).
    mainPath.curveTo(4.07f, 12.674f, 4.158f, 13.803f, 4.292f, 14.919f)
    mainPath.curveTo(4.351f, 15.415f, 4.579f, 15.876f, 4.938f, 16.225f)
    mainPath.curveTo(5.297f, 16.573f, 5.764f, 16.787f, 6.262f, 16.832f)
    mainPath.curveTo(8.749f, 17.057f, 11.252f, 17.057f, 13.739f, 16.832f)
    mainPath.curveTo(14.237f, 16.787f, 14.704f, 16.573f, 15.062f, 16.224f)
    mainPath.curveTo(15.421f, 15.876f, 15.649f, 15.415f, 15.708f, 14.919f)
    mainPath.curveTo(15.772f, 14.385f, 15.825f, 13.848f, 15.868f, 13.309f)
    mainPath.curveTo(15.877f, 13.21f, 15.867f, 13.11f, 15.838f, 13.015f)
    mainPath.curveTo(15.808f, 12.92f, 15.76f, 12.832f, 15.696f, 12.755f)
    mainPath.curveTo(15.632f, 12.679f, 15.554f, 12.616f, 15.466f, 12.571f)
    mainPath.curveTo(15.377f, 12.525f, 15.281f, 12.497f, 15.182f, 12.49f)
    mainPath.curveTo(15.082f, 12.481f, 14.983f, 12.493f, 14.888f, 12.524f)
    mainPath.curveTo(14.793f, 12.555f, 14.706f, 12.605f, 14.631f, 12.67f)
    mainPath.curveTo(14.556f, 12.735f, 14.494f, 12.814f, 14.45f, 12.904f)
    mainPath.curveTo(14.405f, 12.993f, 14.379f, 13.09f, 14.373f, 13.189f)
    mainPath.curveTo(14.332f, 13.709f, 14.28f, 14.226f, 14.219f, 14.741f)
    mainPath.curveTo(14.201f, 14.896f, 14.129f, 15.04f, 14.017f, 15.149f)
    mainPath.curveTo(13.905f, 15.257f, 13.759f, 15.324f, 13.604f, 15.338f)
    mainPath.curveTo(11.206f, 15.555f, 8.794f, 15.555f, 6.396f, 15.338f)
    mainPath.curveTo(6.241f, 15.324f, 6.095f, 15.257f, 5.983f, 15.149f)
    mainPath.curveTo(5.871f, 15.04f, 5.799f, 14.896f, 5.781f, 14.741f)
    mainPath.curveTo(5.656f, 13.695f, 5.573f, 12.644f, 5.531f, 11.591f)
    mainPath.lineTo(7.22f, 13.281f)
    mainPath.curveTo(7.362f, 13.418f, 7.551f, 13.493f, 7.748f, 13.491f)
    mainPath.curveTo(7.944f, 13.49f, 8.132f, 13.41f, 8.271f, 13.271f)
    mainPath.curveTo(8.41f, 13.132f, 8.489f, 12.944f, 8.491f, 12.748f)
    mainPath.curveTo(8.492f, 12.551f, 8.417f, 12.361f, 8.28f, 12.22f)
    mainPath.lineTo(5.281f, 9.22f)
    mainPath.close()

    // EvenOdd leaves areas enclosed an even number of times unfilled; the two outlines lie apart,
    // so each band fills solid.
    builder.addPath(
        pathData = mainPath.nodes,
        pathFillType = PathFillType.EvenOdd,
        fill = SolidColor(Color(0xFFEFF5F7))
    )

    // Stores the result before returning it, so later calls hit the early return.
    return builder.build().also { cachedIcon = it }
}
