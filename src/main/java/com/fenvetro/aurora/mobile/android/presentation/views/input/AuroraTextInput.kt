/*
 * Three composable text inputs that all draw through AuroraBasicInput, which gets the editable
 * BasicTextField as a slot lambda along with the label, optional trailing icon, supporting text,
 * input state and colors. auroraTextInput edits a TextFieldValue, so the caller holds both the
 * text and the selection, while auroraTextInputForString edits a plain String and leaves the
 * selection inside BasicTextField. Both turn nullable AnnotatedString placeholder and supporting
 * text into nullable composables drawn with LineText. auroraTextInputWithIcon takes plain Strings
 * and an optional ImageVector, builds a clickable icon button from them and passes everything on
 * to auroraTextInputForString.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.LineText
import app.core.AppColors
import app.core.InputColorsSource
import app.core.InputViewModel
import app.core.defaultInputColors
import app.core.rememberAuroraInputState
import androidx.compose.runtime.rememberUpdatedState

/**
 * The field is controlled: it shows only the value passed in, so onValueChange must store the new
 * TextFieldValue and pass it back, or typing and cursor moves will not show up. The cursor color
 * comes from colors.inputColors().
 */
@Composable
fun auroraTextInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    interactionSource: InputViewModel = rememberAuroraInputState(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColors(),
) {
    // A null placeholder stays null rather than becoming an empty composable, so the text field's
    // decoration can tell "no placeholder" apart from an empty one.
    val composablePlaceholder: (@Composable () -> Unit)? = placeholder?.let {
        {
            LineText(it)
        }
    }
    // Supporting text follows the same null-keeping conversion and becomes AuroraBasicInput's
    // sublabel slot.
    val composableSupportingText: (@Composable () -> Unit)? = supportingText?.let {
        {
            LineText(it)
        }
    }
    // AuroraBasicInput calls the value lambda with a modifier of its own, which is extended with
    // fillMaxWidth so the field spans the width it is given.
    AuroraBasicInput(
        value = { inputModifier ->
            val color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            val textStyle = LocalTextStyle.current.copy(color = color)
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = inputModifier.fillMaxWidth(),
                enabled = enabled,
                readOnly = false,
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(colors.inputColors().getCursorColor()),
                // The placeholder is drawn under the field while it has no text.
                decorationBox = { innerTextField ->
                    Box {
                        // The check reads the raw text, not the visually transformed text, so with
                        // a masking transformation the placeholder still disappears as soon as one
                        // character is typed.
                        if (value.text.isEmpty()) composablePlaceholder?.invoke()
                        innerTextField()
                    }
                }
            )
        },
        label = { LineText(label) },
        modifier = modifier,
        state = interactionSource,
        isError = isError,
        trailingIcon = trailingIcon,
        sublabel = composableSupportingText,
        colors = colors
    )
}

/**
 * Same layout as auroraTextInput, but for a String value. Its cursor color comes from the
 * AppColors.cursor color resource, not from colors, and enabled is also passed to
 * AuroraBasicInput.
 */
@Composable
fun auroraTextInputForString(
    value: String,
    onValueChange: (String) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    interactionSource: InputViewModel = rememberAuroraInputState(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColors(),
) {
    // A null placeholder gives no placeholder slot, and a non-null one is drawn with LineText.
    val composablePlaceholder: (@Composable () -> Unit)? = placeholder?.let {
        {
            LineText(it)
        }
    }
    val composableSupportingText: (@Composable () -> Unit)? = supportingText?.let {
        {
            LineText(it)
        }
    }
    AuroraBasicInput(
        value = { inputModifier ->
            // Hides the selection handles and tints the selection background.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = Color.Transparent,
                    backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.1f)
                )
            ) {
                // rememberUpdatedState keeps one State across recompositions and writes the latest
                // content color into it on each pass, so color.value below is always the current
                // color with the ambient alpha applied.
                val color = rememberUpdatedState(
                    LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                )
                val textStyle = LocalTextStyle.current.copy(color = color.value)
                // Selection handles and background come from the CompositionLocalProvider above,
                // so they apply only to this field and not to the label or icon.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = inputModifier.fillMaxWidth(),
                    enabled = enabled,
                    readOnly = false,
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(colorResource(id = AppColors.cursor)),
                    // The placeholder is drawn under the field while it has no text.
                    decorationBox = { innerTextField ->
                        Box {
                            // Empty means a zero-length string, so a value of only spaces hides
                            // the placeholder.
                            if (value.isEmpty()) composablePlaceholder?.invoke()
                            innerTextField()
                        }
                    }
                )
            }
        },
        label = { LineText(label) },
        modifier = modifier,
        state = interactionSource,
        enabled = enabled,
        isError = isError,
        trailingIcon = trailingIcon,
        sublabel = composableSupportingText,
        colors = colors
    )
}

/**
 * Takes plain Strings and turns them into AnnotatedString for auroraTextInputForString. A null
 * placeholder or supporting text stays null and is not shown.
 */
@Composable
fun auroraTextInputWithIcon(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    interactionSource: InputViewModel = rememberAuroraInputState(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    icon: ImageVector? = null,
    onIconClick: () -> Unit = {},
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColors(),
) {
    // With no icon the trailing slot stays null. Otherwise a 40 dp button holds a 24 dp icon, and
    // the button is disabled together with the field, so onIconClick cannot fire while input is
    // disabled. The null contentDescription leaves the icon unnamed for accessibility services.
    val composableTrailingIcon: (@Composable () -> Unit)? = icon?.let {
        {
            IconButton(
                onClick = onIconClick,
                modifier = Modifier.size(40.dp),
                enabled = enabled
            ) {
                Icon(imageVector = it, contentDescription = null, modifier = Modifier.size(24.dp))
            }
        }
    }
    // Every parameter is passed through unchanged except the String-to-AnnotatedString conversions
    // and the built trailing icon.
    auroraTextInputForString(
        value = value,
        onValueChange = onValueChange,
        label = AnnotatedString(label),
        modifier = modifier,
        interactionSource = interactionSource,
        enabled = enabled,
        visualTransformation = visualTransformation,
        placeholder = placeholder?.let { AnnotatedString(it) },
        isError = isError,
        supportingText = supportingText?.let { AnnotatedString(it) },
        trailingIcon = composableTrailingIcon,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors
    )
}
