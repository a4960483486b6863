/*
 * Three overloads of a labelled text input, each placing a BasicTextField in the input slot of
 * AuroraBasicInput and passing it the label, placeholder, supporting text, trailing slot, state
 * and colors. The plain-string overload turns its strings into AnnotatedString and an ImageVector
 * into a clickable icon, then calls the String-value overload with an AnnotatedString label. No
 * overload stores text: each edit goes out through onValueChange, and the field shows only the
 * value the caller passes back.
 */
package app.core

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.presentation.views.input.AuroraBasicInput

/**
 * Overload for callers who hold a TextFieldValue, so the selection and composition ranges go out
 * through onValueChange along with the text. The cursor color comes from the colors source rather
 * than from the content color.
 */
@Composable
fun AuroraTextInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    state: InputViewModel = rememberInputViewModel(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColorsSource()
) {
    // A non-null placeholder becomes a composable slot, and null stays null, so AuroraBasicInput
    // gets no placeholder lambda at all rather than an empty one.
    val placeholderContent: (@Composable () -> Unit)? = placeholder?.let { { AuroraText(it) } }
    // Supporting text is wrapped the same way: supportingText = null passes supportingText = null
    // onward.
    val supportingContent: (@Composable () -> Unit)? = supportingText?.let { { AuroraText(it) } }

    // Here the basic input keeps its default enabled state; only the text field gets the flag
    AuroraBasicInput(
        input = { fieldModifier ->
            val textColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
            val cursorColor by colors.cursor().color()
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = fieldModifier.fillMaxWidth(),
                enabled = enabled,
                textStyle = LocalTextStyle.current.copy(color = textColor),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(cursorColor)
            )
        },
        label = { AuroraText(label, softWrap = true) },
        modifier = modifier,
        state = state,
        trailingIcon = trailingIcon,
        placeholder = placeholderContent,
        isError = isError,
        supportingText = supportingContent,
        colors = colors
    )
}

/**
 * Overload for callers who hold only a String. BasicTextField keeps the selection itself and
 * reports text changes only, so the caller cannot set or read the cursor position.
 */
@Composable
fun AuroraTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: AnnotatedString,
    modifier: Modifier = Modifier,
    state: InputViewModel = rememberInputViewModel(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: AnnotatedString? = null,
    isError: Boolean = false,
    supportingText: AnnotatedString? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColorsSource()
) {
    // Same null-preserving wrapping as in the TextFieldValue overload: a null placeholder reaches
    // AuroraBasicInput as null.
    val placeholderContent: (@Composable () -> Unit)? = placeholder?.let { { AuroraText(it) } }
    // A null supportingText also stays null instead of becoming an empty text slot.
    val supportingContent: (@Composable () -> Unit)? = supportingText?.let { { AuroraText(it) } }

    // Here enabled also goes to AuroraBasicInput, so the wrapper and the text field receive the
    // same flag.
    AuroraBasicInput(
        input = { fieldModifier ->
            // Hide the selection handles and tint the selection with the secondary color
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = Color.Transparent,
                    backgroundColor = MaterialTheme.colors.secondary.copy(alpha = 0.1f)
                )
            ) {
                // The text color is read inside the provider and applies the current alpha to the
                // content color. For example, black content with LocalContentAlpha 0.5 gives text
                // drawn at half opacity.
                val textColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                // cursorBrush takes the content color without the alpha copy, so the cursor stays
                // fully opaque even when the text is dimmed.
                BasicTextField(
                    value = value,
                    onValueChange = onValueChange,
                    modifier = fieldModifier.fillMaxWidth(),
                    enabled = enabled,
                    textStyle = LocalTextStyle.current.copy(color = textColor),
                    keyboardOptions = keyboardOptions,
                    keyboardActions = keyboardActions,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    cursorBrush = SolidColor(LocalContentColor.current)
                )
            }
        },
        label = { AuroraText(label, softWrap = true) },
        modifier = modifier,
        state = state,
        enabled = enabled,
        trailingIcon = trailingIcon,
        placeholder = placeholderContent,
        isError = isError,
        supportingText = supportingContent,
        colors = colors
    )
}

/**
 * Convenience overload for plain strings and a vector icon; it delegates to the String-value
 * overload. onTrailingIconClick only has an effect when trailingIcon is non-null, because
 * otherwise no button is built.
 */
@Composable
fun AuroraTextInput(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    modifier: Modifier = Modifier,
    state: InputViewModel = rememberInputViewModel(),
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    placeholder: String? = null,
    isError: Boolean = false,
    supportingText: String? = null,
    trailingIcon: ImageVector? = null,
    onTrailingIconClick: () -> Unit = {},
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: InputColorsSource = defaultInputColorsSource()
) {
    // Optional strings map one-to-one: null gives null, and "" gives an empty AnnotatedString
    // rather than no slot.
    AuroraTextInput(
        value = value,
        onValueChange = onValueChange,
        label = AnnotatedString(label),
        modifier = modifier,
        state = state,
        enabled = enabled,
        visualTransformation = visualTransformation,
        placeholder = if (placeholder != null) AnnotatedString(placeholder) else null,
        isError = isError,
        supportingText = if (supportingText != null) AnnotatedString(supportingText) else null,
        trailingIcon = trailingIcon?.let { icon ->
            {
                // The color is read inside the slot lambda, so the tint follows the content color
                // and alpha in effect where AuroraBasicInput draws the trailing icon.
                val iconColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
                // The button follows the enabled flag, so clicks on the trailing icon are ignored
                // while the input is disabled.
                IconButton(
                    onClick = onTrailingIconClick,
                    modifier = Modifier.size(40.dp),
                    enabled = enabled
                ) {
                    // The 24dp icon sits in a 40dp button. With contentDescription set to null,
                    // accessibility services do not announce the icon.
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = iconColor
                    )
                }
            }
        },
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors
    )
}
