/*
 * Draws a bordered input field. The field is a Surface holding a value slot, an animated label or
 * error line, an optional sublabel and an optional trailing icon. AuroraBasicInput runs its body
 * inside AuroraBasicInputScope, and every private container reads that scope's enabled, error and
 * focus flags, its styles and its focusRequester. Label state starts in the activeLabel flow, is
 * merged with the error and focus flags into a LabelState, and that LabelState drives the label
 * animation. Focus changes are reported back through setFocused by SurfaceWrapper, which recolours
 * the border and the label. A tap on the field asks the requester that ValueContainer attached to
 * the value slot to take focus.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.core.InputColorsSource
import app.core.InputViewModel
import app.core.LabelState
import app.core.defaultInputColors
import app.core.rememberAuroraInputState

@Composable
fun AuroraBasicInput(
    value: @Composable (Modifier) -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: InputViewModel = rememberAuroraInputState(),
    enabled: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    sublabel: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    error: (@Composable () -> Unit)? = null,
    errorIcon: @Composable () -> Unit = { },
    onClick: (() -> Unit)? = null,
    colors: InputColorsSource = defaultInputColors(),
) = AuroraBasicInputScope(enabled, isError, onClick, colors)
{
    // Holds the latest value emitted by state.activeLabel and stays false until the first emission
    // arrives.
    var isActiveLabel by remember { mutableStateOf(false) }
    // Rebuilt on every recomposition, so any change in error, focus, error content or active label
    // produces a new value for the label transition to compare.
    val labelState = LabelState(isError, isFocused, error, isActiveLabel)

    // The key never changes, so the collector starts once when the input enters composition and is
    // cancelled when it leaves. It keeps using the state captured at that first run.
    LaunchedEffect(null) {
        state
            .activeLabel
            .collect { isActiveLabel = it }
    }

    SurfaceWrapper(modifier) {
        // The 8dp top padding is matched at the bottom by the Spacer inside the text column.
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp).padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width left over after the trailing icon is
            // measured.
            Column(
                Modifier.weight(1f),
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    ValueContainer(content = value)

                    // SpaceBetween keeps the label or error at the start edge and pushes the
                    // sublabel to the end edge.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        LabelAndErrorContainer(labelState, label, errorIcon)
                        SublabelContainer(sublabel)
                    }
                }

                Spacer(Modifier.height(8.dp))
            }

            TailIconContainer(content = trailingIcon)
        }
    }
}

@OptIn(ExperimentalAnimationApi::class)
@Composable
private fun AuroraBasicInputScope.LabelAndErrorContainer(
    labelState: LabelState,
    label: @Composable () -> Unit,
    errorIcon: @Composable () -> Unit,
) {

    // The colour is provided with alpha 1 and its real alpha is given separately as
    // LocalContentAlpha. Material components multiply the two, which brings back the original
    // translucency. The sublabel, icon and value containers use the same split.
    val labelColor by styles.labelColor(isEnabled, isFocused, isError)

    CompositionLocalProvider(
        LocalContentColor provides labelColor.copy(alpha = 1f),
        LocalContentAlpha provides labelColor.alpha,
        LocalTextStyle provides textStyles.label,
    ) {
        val transition = updateTransition(labelState, label = "label_transition")
        // Runs only when contentKey changes, not on every new LabelState. The incoming content
        // slides up over 250ms after a 100ms delay, while the outgoing content slides down over
        // 250ms.
        transition.AnimatedContent(
            transitionSpec = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    tween(250, 100),
                ) with slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    tween(250),
                )
            },
            contentKey = { it.contentKey },
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // There are three cases: no error shows only the label; an error with a message
                // shows the icon and the message; an error without a message shows the icon and
                // the label.
                if (it.isError) {
                    errorIcon()
                    // Without an error message the label stays next to the error icon
                    val errorContent = it.error
                    if (errorContent != null) {
                        errorContent()
                    } else {
                        label()
                    }
                } else {
                    label()
                }
            }
        }
    }
}

@Composable
private fun AuroraBasicInputScope.SublabelContainer(content: (@Composable () -> Unit)?) {
    val color by styles.sublabelColor(isEnabled)

    CompositionLocalProvider(
        LocalContentColor provides color.copy(alpha = 1f),
        LocalTextStyle provides textStyles.sublabel,
        LocalContentAlpha provides color.alpha,
    ) {
        // The 2dp start padding stays even when content is null, so an absent sublabel still takes
        // 2dp of width.
        Box(
            modifier = Modifier.padding(start = 2.dp),
        ) { content?.invoke() }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun AuroraBasicInputScope.SurfaceWrapper(
    modifier: Modifier = Modifier,
    content: @Composable AuroraBasicInputScope.() -> Unit,
) {

    val surfaceColor by styles.surfaceColor(isEnabled)
    val borderColor by styles.borderColor(isEnabled, isFocused, isError)
    val borderSize by surfaceStyle.borderWidth(isEnabled, isFocused, isError)

    // Focus counts as gained when the surface or any descendant, such as the value field, holds
    // it. setFocused is called only when that result differs from the scope's current flag, which
    // avoids repeated state writes.
    var currentModifier = modifier
        .onFocusChanged { focusState ->
            val isFocused = focusState.run { isFocused || hasFocus }
            if (isFocused != this@SurfaceWrapper.isFocused)
                setFocused(isFocused)
        }

    // Copied to a local so the null check below can smart-cast it to a non-null lambda.
    val onClick = onClick
    // Tapping an enabled input moves focus to its value field
    if (isEnabled) {
        // Keyed on Unit, so the gesture detector is not restarted on recomposition. It is added
        // only while the input is enabled, so disabled inputs ignore taps.
        currentModifier = currentModifier.pointerInput(Unit) {
            detectTapGestures {
                focusRequester.requestFocus()
            }
        }
    }

    val border = BorderStroke(
        width = borderSize,
        color = borderColor,
    )

    // A clickable Surface is used only when an onClick is given and the input is enabled.
    // Otherwise a plain Surface with the same shape, colour and border is drawn.
    if (onClick != null && isEnabled) {
        Surface(
            onClick = onClick,
            modifier = currentModifier,
            shape = surfaceStyle.shape,
            color = surfaceColor,
            border = border,
        ) { content() }
    } else {
        Surface(
            currentModifier,
            shape = surfaceStyle.shape,
            color = surfaceColor,
            border = border,
        ) { content() }
    }
}

@Composable
private fun AuroraBasicInputScope.TailIconContainer(
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        val iconColor by styles.iconColor(isEnabled)

        CompositionLocalProvider(
            LocalContentColor provides iconColor.copy(alpha = 1f),
            LocalContentAlpha provides iconColor.alpha,
        ) {
            // The 12dp gap is added only when an icon is present, so an input without an icon gets
            // no extra width.
            if (content != null) Spacer(Modifier.width(12.dp))
            content?.invoke()
        }
    }
}

@Composable
private fun AuroraBasicInputScope.ValueContainer(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    val valueColor by this.styles.valueColor(isEnabled)

    CompositionLocalProvider(
        LocalContentColor provides valueColor.copy(alpha = 1f),
        LocalContentAlpha provides valueColor.alpha,
        LocalTextStyle provides this.textStyles.value.copy(fontWeight = FontWeight.Medium),
        LocalTextSelectionColors provides TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.1f),
        ),
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.CenterStart,
        ) {
            // The value slot must apply this modifier to its focusable field, because the tap
            // handler in SurfaceWrapper requests focus through this same requester.
            content(Modifier.focusRequester(focusRequester))
        }
    }
}
