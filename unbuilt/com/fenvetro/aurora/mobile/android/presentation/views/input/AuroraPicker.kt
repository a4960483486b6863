package com.fenvetro.aurora.mobile.android.presentation.views.input

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.fenvetro.aurora.mobile.android.presentation.views.LineText
import shared.AuroraPickerColors
import shared.AuroraPickerDefaults

@Composable
public fun AnnotatedAuroraPicker(
    value: AnnotatedString,
    label: AnnotatedString,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hint: AnnotatedString? = null,
    colors: AuroraPickerColors = AuroraPickerDefaults.getDefaultColors()
) {
    // The value slot receives a Modifier from the input, but this Text ignores it, so any sizing
    // or placement the input passes to the value is not applied here.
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
    colors: AuroraPickerColors = AuroraPickerDefaults.getDefaultColors()
) {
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
    colors: AuroraPickerColors = AuroraPickerDefaults.getDefaultColors()
) {
    // The picker opens a chooser on click instead of taking typed text, so enableActions is false
    // and there is no enter-press action. The fixed drop-down icon marks the field as a picker.
    AuroraBasicInput(
        value = value,
        label = { LineText(text = label) },
        modifier = modifier,
        enabled = enabled,
        enableActions = false,
        hint = hint?.let { { LineText(text = it) } },
        onEnterPressAction = null,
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
