package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * The shape and border width of an Aurora input field for its current state.
 */
interface AuroraInputSpecs {
    val shape: Shape

    @Composable
    fun borderWidth(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Dp>
}
