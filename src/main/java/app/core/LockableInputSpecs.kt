package app.core

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Extension of the [AuroraInputSpecs] which highlights border on [isLocked] state.
 *
 * @param isLocked shows if locked or not
 * @param borderWidth border width when not focused and either hovered or not locked
 * @param borderWidthFocused border width when `isFocused = true`
 * @param borderWidthLocked border width when `isLocked = true` and neither focused nor hovered
 * @param shape input shape
 */
public class LockableAuroraInputSpecs(
    public val isLocked: State<Boolean>,
    public val borderWidth: Dp,
    public val borderWidthFocused: Dp,
    public val borderWidthLocked: Dp,
    public override val shape: Shape,
) : AuroraInputSpecs {

    /**
     * When several states hold at once, focus wins, then hover, then lock. A hovered locked input
     * therefore shows the normal width, not the locked width.
     */
    @Composable
    override fun borderWidth(isEnabled: Boolean, isFocused: Boolean, isHovered: Boolean): State<Dp> {
        val selectedBorderWidth =
            when {
                isFocused -> borderWidthFocused
                isHovered -> borderWidth
                // The lock is read from State inside a composable, so flipping it recomposes and
                // restarts the width animation.
                isLocked.value -> borderWidthLocked
                else -> borderWidth
            }
        // The chosen width animates rather than jumps whenever the selected branch changes.
        return animateDpAsState(selectedBorderWidth, label = "BorderWidthAnimation")
    }

    /**
     * Two specs are equal only when every constructor field matches, including the same lock
     * State. This keeps them usable as stable keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LockableAuroraInputSpecs) return false

        if (isLocked != other.isLocked) return false
        if (borderWidth != other.borderWidth) return false
        if (borderWidthFocused != other.borderWidthFocused) return false
        if (borderWidthLocked != other.borderWidthLocked) return false
        if (shape != other.shape) return false

        return true
    }

    /**
     * This hashes the same five fields that equals compares, in the usual 31-multiplier chain, so
     * equal specs always share a hash.
     */
    override fun hashCode(): Int {
        var result = isLocked.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + borderWidthFocused.hashCode()
        result = 31 * result + borderWidthLocked.hashCode()
        result = 31 * result + shape.hashCode()
        return result
    }

    override fun toString(): String =
        "LockableAuroraInputSpecs(" +
            "isLocked=$isLocked, " +
            "borderWidth=$borderWidth, " +
            "borderWidthFocused=$borderWidthFocused, " +
            "borderWidthLocked=$borderWidthLocked, " +
            "shape=$shape)"
}
