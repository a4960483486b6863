/*
 * Holds the two text styles an option selector uses for its header and options.
 */
package app.core

import androidx.compose.ui.text.TextStyle

data class AuroraOptionSelectorTextStyles (
    val header: TextStyle,
    val option: TextStyle,
)
