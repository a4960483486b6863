/*
 * Defines how an Aurora text input gets its colours, text styles and border, and builds the
 * default set from the current Material theme. defaultInputColors reads the theme's colours,
 * typography and content alphas and packs them into one InputColorsSource: two ThemeInputColors
 * (value and placeholder), the caption and body1 styles and the fixed DefaultInputSpecs. Each
 * colour method picks a colour from the enabled, error and focused flags and wraps it in a State
 * that rememberUpdatedState refreshes on every recomposition.
 */
package app.core

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The colours of an Aurora input for its current state (enabled, focused, in error).
 */
interface InputColors {
    @Composable
    fun labelColor(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Color>

    @Composable
    fun sublabelColor(isEnabled: Boolean): State<Color>

    @Composable
    fun surfaceColor(isEnabled: Boolean): State<Color>

    @Composable
    fun borderColor(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Color>

    @Composable
    fun iconColor(isEnabled: Boolean): State<Color>

    @Composable
    fun valueColor(isEnabled: Boolean): State<Color>

    fun getCursorColor(): Color
}

/**
 * The text styles of an Aurora input: its label, its sublabel and its value.
 */
data class InputLabelStyle(
    val label: TextStyle,
    val sublabel: TextStyle,
    val value: TextStyle,
)

/**
 * Everything an Aurora input is drawn with: the colours of its value and of its placeholder, its
 * text styles and its surface (shape and border).
 */
interface InputColorsSource {
    fun inputColors(): InputColors

    fun placeholderColors(): InputColors

    fun labelStyle(): InputLabelStyle

    fun inputSpecs(): AuroraInputSpecs
}

/**
 * What the label row of an input shows: the error (when [isError], the [error] content if given)
 * or the label. [contentKey] changes only when the row's content changes.
 */
data class LabelState(
    val isError: Boolean,
    val isFocused: Boolean,
    val error: (@Composable () -> Unit)?,
    val isActiveLabel: Boolean,
) {
    /**
     * A Pair of the error flag and whether error content exists, so changes to focus or
     * isActiveLabel leave it equal. An error row with content has the key (true, true); one
     * without content has (true, false).
     */
    val contentKey: Any
        get() = isError to (error != null)
}

/**
 * remember keeps the same InputViewModel for this call site across recompositions, until the call
 * leaves the composition.
 */
@Composable
fun rememberAuroraInputState(): InputViewModel = remember { InputViewModel() }

/**
 * The inputs' look from the current Material theme: the secondary colour marks a focused input,
 * the error colour an input in error.
 */
@Composable
fun defaultInputColors(): InputColorsSource {
    val colors = MaterialTheme.colors
    val typography = MaterialTheme.typography
    val alphas = ContentAlphas(ContentAlpha.high, ContentAlpha.medium, ContentAlpha.disabled)
    // ContentAlphas is a data class, so equal alpha values compare equal. The same source is
    // therefore reused until the theme's colours, typography or alphas change.
    return remember(colors, typography, alphas) {
        DefaultInputColorsSource(
            input = ThemeInputColors(colors.onSurface, colors.secondary, colors.error, colors.surface, alphas),
            placeholder = ThemeInputColors(
                colors.onSurface.copy(alpha = alphas.medium),
                colors.secondary,
                colors.error,
                colors.surface,
                alphas
            ),
            labelStyle = InputLabelStyle(
                label = typography.caption,
                sublabel = typography.caption,
                value = typography.body1
            ),
        )
    }
}

private class DefaultInputColorsSource(
    private val input: InputColors,
    private val placeholder: InputColors,
    private val labelStyle: InputLabelStyle,
) : InputColorsSource {
    override fun inputColors() = input

    override fun placeholderColors() = placeholder

    override fun labelStyle() = labelStyle

    override fun inputSpecs(): AuroraInputSpecs = DefaultInputSpecs
}

private object DefaultInputSpecs : AuroraInputSpecs {
    override val shape: Shape = RoundedCornerShape(4.dp)

    /**
     * The width rises to 2 dp only for an enabled input that is focused or in error. A disabled
     * input stays at 1 dp even when it has an error.
     */
    @Composable
    override fun borderWidth(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Dp> =
        rememberUpdatedState(if (isEnabled && (isFocused || isError)) 2.dp else 1.dp)
}

private data class ContentAlphas(val high: Float, val medium: Float, val disabled: Float)

private class ThemeInputColors(
    private val content: Color,
    private val accent: Color,
    private val error: Color,
    private val surface: Color,
    private val alphas: ContentAlphas,
) : InputColors {

    /**
     * Replaces the alpha rather than scaling it. When enabled, the colour takes the alpha passed
     * in; when disabled, it takes alphas.disabled whatever was passed.
     */
    private fun Color.enabled(isEnabled: Boolean, alpha: Float) =
        copy(alpha = if (isEnabled) alpha else alphas.disabled)

    /**
     * The when branches run in order, so disabled beats error and error beats focus. An enabled,
     * focused input in error gets the error colour.
     */
    @Composable
    override fun labelColor(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !isEnabled -> content.enabled(false, 1f)
                isError -> error
                isFocused -> accent
                else -> content.enabled(true, alphas.medium)
            }
        )

    @Composable
    override fun sublabelColor(isEnabled: Boolean): State<Color> =
        rememberUpdatedState(content.enabled(isEnabled, alphas.medium))

    /**
     * Returns the surface colour in both states; isEnabled is not read.
     */
    @Composable
    override fun surfaceColor(isEnabled: Boolean): State<Color> = rememberUpdatedState(surface)

    /**
     * Same precedence as labelColor, but idle and disabled borders use fixed alphas of 0.12 and
     * 0.06 instead of the theme's content alphas.
     */
    @Composable
    override fun borderColor(isEnabled: Boolean, isFocused: Boolean, isError: Boolean): State<Color> =
        rememberUpdatedState(
            when {
                !isEnabled -> content.copy(alpha = 0.06f)
                isError -> error
                isFocused -> accent
                else -> content.copy(alpha = 0.12f)
            }
        )

    @Composable
    override fun iconColor(isEnabled: Boolean): State<Color> =
        rememberUpdatedState(content.enabled(isEnabled, alphas.medium))

    @Composable
    override fun valueColor(isEnabled: Boolean): State<Color> =
        rememberUpdatedState(content.enabled(isEnabled, alphas.high))

    /**
     * Returns the accent colour as a plain value. Unlike the other colour members, it is not
     * composable and gives no State.
     */
    override fun getCursorColor(): Color = accent
}
