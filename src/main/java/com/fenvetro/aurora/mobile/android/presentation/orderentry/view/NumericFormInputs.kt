/*
 * Numeric input fields for a cash order form, one each for the order price, the spend amount and
 * the receive amount. Each field reads its TextFieldValue from CashOrderContentState and writes
 * every edit straight back to it. All three go through the private NumericFormInput, which sets up
 * a decimal keyboard with a Done action, shows the state's hint as an error, and forwards focus
 * changes to a listener held by the state. The spend and receive fields also keep their own focus
 * flag, which decides whether the currency in the label gets the secondary text color.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.view

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.fenvetro.aurora.mobile.android.presentation.views.input.auroraTextInput
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

import app.core.AppColors
import app.core.DecimalConverter
import app.core.StringRes
import app.core.applySpanStyleToSubstring

@Composable
internal fun OrderPriceInput(
    state: CashOrderContentState,
    label: String,
    modifier: Modifier = Modifier
) {
    // No supportingText is passed, so the line under the price field appears only while
    // state.hint() returns a message.
    NumericFormInput(
        value = state.orderPriceInput,
        onValueChange = { state.orderPriceInput = it },
        label = AnnotatedString(label),
        hint = state.hint(),
        shape = RoundedCornerShape(4.dp),
        modifier = modifier,
        onFocus = state.orderPriceFocusListener
    )
}

@Composable
private fun NumericFormInput(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: AnnotatedString,
    hint: String?,
    shape: Shape,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    onFocus: (FocusState) -> Unit
) {
    // The controller is nullable, so the keyboard action below uses a safe call and does nothing
    // when there is no controller.
    val keyboardController = LocalSoftwareKeyboardController.current

    // The hint takes priority over supportingText. A non-null hint both sets isError and replaces
    // the supporting line, so the available-amount text is hidden while a hint is shown. With both
    // null, no supporting line is drawn.
    auroraTextInput(
        value = value,
        onValueChange = onValueChange,
        label = label,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .onFocusChanged(onFocus),
        isError = hint != null,
        supportingText = (hint ?: supportingText)?.let { AnnotatedString(it) },
        keyboardOptions = KeyboardOptions(
            autoCorrect = false,
            capitalization = KeyboardCapitalization.None,
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Done
        ),
        // Any keyboard action just hides the keyboard
        keyboardActions = KeyboardActions(
            onAny = {
                keyboardController?.hide()
            }
        )
    )
}

@Composable
internal fun SpendInput(
    spendCurrency: String,
    spendAvailable: ClientDecimal,
    state: CashOrderContentState,
    modifier: Modifier = Modifier,
) {
    // The flag is remembered across recompositions. Because it is Compose state, writing it from
    // onFocusChanged recomposes the label, which switches the currency styling on or off.
    val hasFocus = remember {
        mutableStateOf(false)
    }

    // The spend field shows state.spendHint() as its error and otherwise shows the available
    // balance as supporting text.
    NumericFormInput(
        value = state.spendInput,
        onValueChange = { state.spendInput = it },
        label = buildAnnotatedString {
            // The currency is formatted into the localized label first. The styling step is then
            // given the finished text and the same currency string so it can find that substring.
            val text = stringResource(StringRes.spend_currency_label).format(spendCurrency)
            append(text)
            // The currency is highlighted only while the field is not focused
            if (!hasFocus.value) {
                applySpanStyleToSubstring(
                    SpanStyle(
                        color = colorResource(AppColors.text_secondary)
                    ),
                    text,
                    spendCurrency
                )
            }
        },
        hint = state.spendHint(),
        supportingText = stringResource(StringRes.available_amount).format(DecimalConverter.format(spendAvailable)),
        shape = RoundedCornerShape(
            topStart = 4.dp,
            topEnd = 4.dp
        ),
        modifier = modifier.onFocusChanged {
            // This is true when the field itself or any child holds focus. NumericFormInput adds
            // its own onFocusChanged after this one, so focus events reach both this flag and
            // state.spendFocusListener.
            hasFocus.value = it.isFocused || it.hasFocus
        },
        onFocus = state.spendFocusListener
    )
}

@Composable
internal fun ReceiveInput(
    receiveCurrency: String,
    receiveAvailable: ClientDecimal,
    state: CashOrderContentState,
    modifier: Modifier = Modifier
) {
    val hasFocus = remember {
        mutableStateOf(false)
    }

    // This mirrors SpendInput, but uses receiveHint(), the receive label and the receive balance.
    NumericFormInput(
        value = state.receiveInput,
        onValueChange = { state.receiveInput = it },
        label = buildAnnotatedString {
            val text = stringResource(StringRes.receive_currency_label).format(receiveCurrency)
            append(text)
            // The currency is highlighted only while the field is not focused
            if (!hasFocus.value) {
                applySpanStyleToSubstring(
                    SpanStyle(
                        color = colorResource(AppColors.text_secondary)
                    ),
                    text,
                    receiveCurrency
                )
            }
        },
        hint = state.receiveHint(),
        supportingText = stringResource(StringRes.available_amount).format(DecimalConverter.format(receiveAvailable)),
        shape = RoundedCornerShape(
            bottomEnd = 4.dp,
            bottomStart = 4.dp
        ),
        modifier = modifier
            .onFocusChanged {
                // The flag is set the same way as in SpendInput, and state.receiveFocusListener
                // still receives the same events through NumericFormInput.
                hasFocus.value = it.isFocused || it.hasFocus
            },
        onFocus = state.receiveFocusListener
    )
}
