/*
 * Builds tappable picker fields that show a current value and report taps through onClick instead
 * of taking typed text. The string variant wraps its text in AnnotatedString and calls the
 * annotated variant, which puts the value in a Text and calls the content variant. Only the
 * content variant calls AuroraBasicInput, adding a trailing drop-down icon.
 */
package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.views.LineText
import app.core.AuroraIcon
import app.core.AuroraIcons
import app.core.DropDown
import app.core.InputColorsSource
import app.core.defaultInputColors

@Composable
public fun AnnotatedAuroraPicker(
    value: AnnotatedString,
    label: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hint: AnnotatedString? = null,
    colors: InputColorsSource = defaultInputColors()
) {
    // The value lambda ignores the Modifier it is given, so the Text gets no modifier from
    // AuroraBasicInput.
    ContentAuroraPicker(
        value = {
            Text(
                text = value
            )
        },
        label = label,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        hint = hint,
        colors = colors
    )
}

@Composable
public fun StringAuroraPicker(
    value: String,
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hint: String? = null,
    colors: InputColorsSource = defaultInputColors()
) {
    // A null hint stays null through hint?.let, so the content variant gets a null sublabel.
    AnnotatedAuroraPicker(
        value = AnnotatedString(value),
        label = AnnotatedString(label),
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        hint = hint?.let { AnnotatedString(it) },
        colors = colors
    )
}

@Composable
public fun ContentAuroraPicker(
    value: @Composable (Modifier) -> Unit,
    label: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hint: AnnotatedString? = null,
    colors: InputColorsSource = defaultInputColors()
) {
    // A null hint gives a null sublabel lambda, not an empty one; the icon's null content
    // description marks it as decorative.
    AuroraBasicInput(
        value = value,
        label = { LineText(text = label) },
        modifier = modifier,
        enabled = enabled,
        sublabel = hint?.let { { LineText(text = it) } },
        onClick = onClick,
        trailingIcon = {
            AuroraIcon(
                AuroraIcons.DropDown,
                contentDescription = null,
            )
        },
        colors = colors
    )
}
