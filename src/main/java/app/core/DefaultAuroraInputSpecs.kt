/*
 * Holds an input field's three border widths and its shape, and turns the field's current state
 * into an animated border width. The caller reads the returned State, which moves smoothly to the
 * new width whenever the state flags change.
 */
package app.core

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

@Immutable
data class DefaultAuroraInputSpecs(
    val borderWidth: Dp,
    val borderWidthFocused: Dp,
    val borderWidthError: Dp,
    override val shape: Shape,
) : AuroraInputSpecs {

    @Composable
    override fun borderWidth(
        isEnabled: Boolean,
        isFocused: Boolean,
        isError: Boolean,
    ): State<Dp> {
        // Focus is checked before error, so a focused field in error still gets
        // borderWidthFocused; isEnabled plays no part in the choice.
        val targetWidth = when {
            isFocused -> borderWidthFocused
            isError -> borderWidthError
            else -> borderWidth
        }
        return animateDpAsState(targetWidth, label = "BorderWidthAnimation")
    }
}
