/*
 * Holds six required option-selector colors, none of which has a default value.
 */
package app.core

import androidx.compose.ui.graphics.Color

data class AuroraOptionSelectorColors(

    val header: Color,

    val option: Color,

    val background: Color,

    val divider: Color,

    val icon: Color,

    val chosen: Color,

    )
