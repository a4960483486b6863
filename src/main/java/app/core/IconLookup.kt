/*
 * Finds an icon by turning an underscore-separated id into a capitalised name and matching it
 * against the vector names.
 */
package app.core

import androidx.compose.ui.graphics.vector.ImageVector

fun AuroraIcons.findIcon(iconId: String): ImageVector? {
    // For example, "24_news" becomes "24News", because the first character of a digit part stays
    // unchanged.
    val lithoNormalized = iconId.split("_").joinToString("") { it.replaceFirstChar { c -> c.uppercaseChar() } }

    val allIcons = getAllItems(this)
    return allIcons.find { it.name == lithoNormalized }
}
