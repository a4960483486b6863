/*
 * Holds a line position, a selected point and that point's radius.
 */
package app.core

import androidx.compose.ui.geometry.Offset

data class SelectedOffset(
    val lineOffset: Offset,
    val selectedOffset: Offset,
    val selectedRadius: Float
)
