/*
 * Supplies the colors of an input field's parts as Compose State values, switching between them by
 * enablement, focus, error and the shared lock flag. Every part except the cursor goes through
 * animateColor with a fixed label. Parts other than cursor and border also have their alpha
 * lowered when disabled. Label and border each pick one color by a fixed priority of conditions.
 */
package app.core

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

/**
 * Реализация [InputColors], учитывающая состояние блокировки поля ввода.
 *
 * Цвет границы ([border]) реагирует на [isLocked]: у доступного заблокированного поля
 * без фокуса и ошибки граница принимает цвет [borderLocked]. Остальные цвета зависят
 * только от доступности, фокуса и ошибки.
 */
@Stable
private data class LockableAuroraInputColors(
    val isLocked: State<Boolean>,

    val surface: Color,
    val value: Color,
    val cursor: Color,
    val label: Color,
    val labelFocused: Color,
    val tailIcon: Color,
    val sublabel: Color,
    val error: Color,

    val border: Color,
    val borderDisabled: Color,
    val borderFocused: Color,
    val borderError: Color,
    val borderLocked: Color
) : InputColors {

    /**
     * Supplies the alpha used by tailIcon, value, sublabel, label and surface; cursor and border
     * do not use it.
     */
    @Composable
    private fun componentAlpha(enabled: Boolean) =
        if (enabled) ContentAlpha.high else ContentAlpha.disabled

    /**
     * Cursor ignores enablement and is not animated; rememberUpdatedState keeps the returned State
     * in step with the cursor property across recompositions.
     */
    @Composable
    override fun cursor(): State<Color> =
        rememberUpdatedState(cursor)

    @Composable
    override fun tailIcon(enabled: Boolean): State<Color> {
        return animateColor(
            tailIcon.copy(alpha = componentAlpha(enabled)),
            "TailIconColorAnimation"
        )
    }

    @Composable
    override fun value(enabled: Boolean): State<Color> {
        return animateColor(
            value.copy(alpha = componentAlpha(enabled)),
            "ValueColorAnimation"
        )
    }

    @Composable
    override fun sublabel(enabled: Boolean): State<Color> {
        return animateColor(
            sublabel.copy(alpha = componentAlpha(enabled)),
            "SublabelColorAnimation"
        )
    }

    @Composable
    override fun label(
        enabled: Boolean,
        focused: Boolean,
        error: Boolean
    ): State<Color> {
        // Disabled is checked first, then focus without error, then error; for example, enabled,
        // focused and error yields the error color.
        val color = when {
            !enabled -> label
            focused && !error -> labelFocused
            error -> this.error
            else -> label
        }
        // A disabled label keeps the base label color, only faded by the disabled alpha.
        return animateColor(color.copy(alpha = componentAlpha(enabled)), "LabelColorAnimation")
    }

    @Composable
    override fun surface(enabled: Boolean): State<Color> =
        animateColor(surface.copy(alpha = componentAlpha(enabled)), "SurfaceColorAnimation")

    @Composable
    override fun border(
        enabled: Boolean,
        focused: Boolean,
        error: Boolean
    ): State<Color> {
        // Error is checked before the lock, so an enabled, unfocused, locked field in error shows
        // borderError.
        val color = when {
            !enabled -> borderDisabled
            focused && !error -> borderFocused
            error -> borderError
            // Reading the State during composition makes this recompose when the lock changes.
            isLocked.value -> borderLocked
            else -> border
        }
        // The border alpha is not reduced; a disabled field shows borderDisabled exactly as given.
        return animateColor(color, "BorderColorAnimation")
    }

}
