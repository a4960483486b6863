/*
 * Builds the numeric text fields of a cash order form from a shared CashOrderContentState. Each
 * public field reads its displayed TextFieldValue, placeholder, focus object and focus listener
 * from that state, and assigns every edit to a different property of the same state. Everything
 * goes through the private NumericFormInput, which sets the decimal keyboard, padding and focus
 * forwarding. The receive and spend fields also keep a local focus flag that controls currency
 * styling in the label, and add a suffix showing the available amount.
 */
package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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

import com.fenvetro.aurora.mobile.android.presentation.orderentry.view.CashOrderContentState
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * Shared renderer that passes its arguments to textFieldInput with a decimal keyboard, Done IME
 * action, no autocorrect or capitalization, and a picker color scheme whose border is built from
 * the caller's shape.
 */
@Composable
private fun NumericFormInput(inputViewModel: InputViewModel, value: TextFieldValue, onValueChange: (TextFieldValue) -> Unit,
                     label: AnnotatedString, placeholder: String?, shape: Shape, modifier: Modifier = Modifier,
                     suffix: String? = null, onFocusChanged: (FocusState) -> Unit) {
    // May be null when no soft keyboard controller is present, so the Done action below uses a
    // safe call and then does nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // A null placeholder gives a null annotated string, and showPlaceholder is false, so no
    // placeholder text is shown.
    val placeholderAnnString = placeholder?.let { AnnotatedString(it) }
    val suffixAnnString = suffix?.let { AnnotatedString(it) }

    val colors = PickerDefaults.colors().copy(border = formInputBorderStroke(shape = shape))

    // Padding is applied after the caller's modifier, so focus modifiers that callers attach run
    // outside this padding and the state listener is added last.
    textFieldInput(
        value = value,
        onValueChange = onValueChange,
        label = label,
        modifier = modifier
            .padding(horizontal = 16.dp)
            .onFocusChanged(onFocusChanged),
        inputViewModel = inputViewModel,
        suffix = suffixAnnString,
        showPlaceholder = placeholder != null,
        placeholderText = placeholderAnnString,
        keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.None,
            autoCorrectEnabled = false,
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Done,
        ),
        keyboardActions = KeyboardActions(
            onAny = remember<KeyboardActionScope.() -> Unit>(keyboardController) { { keyboardController?.hide() } }
        ),
        colors = colors
    )
}

@Composable
fun OrderPriceInput(state: CashOrderContentState, label: String, modifier: Modifier = Modifier) {
    // remember(state) keeps one lambda instance across recompositions and makes a new one only
    // when a different state object is passed.
    NumericFormInput(
        inputViewModel = state.orderPriceFocusState,
        value = state.orderPriceInput2,
        onValueChange = remember(state) {
            { state.orderPriceInput = it }
        },
        label = AnnotatedString(label),
        placeholder = state.orderPriceText,
        shape = RoundedCornerShape(4.dp),
        modifier = modifier,
        onFocusChanged = state.orderPriceFocusListener
    )
}

@Composable
fun ReceiveInput(receiveCurrency: String, receiveAvailable: ClientDecimal, state: CashOrderContentState,
                 modifier: Modifier = Modifier){
    // Focus is tracked locally, not in the state. It starts false, so the currency is styled on
    // the first frame, before any focus event arrives.
    val isReceiveFocused = remember { mutableStateOf(false) }

    NumericFormInput(
        inputViewModel = state.receiveFocusState,
        value = state.receiveInput2,
        onValueChange = remember(state) {
            { state.receiveInput = it }
        },
        label = buildAnnotatedString {
            // The localized label is a format string filled with the currency code, for example a
            // currency of EUR substituted into the receive template.
            val amountLabel = stringResource(StringResources.receiveAmountLabel).format(receiveCurrency)
            append(amountLabel)
            // Highlight the currency while the field is not focused
            if (!isReceiveFocused.value) {
                // Runs only while the field is unfocused, so the label is rebuilt without this
                // span once focus arrives.
                appendStyled(SpanStyle(colorResource(ColorRes.currencyLabel)), amountLabel, receiveCurrency)
            }
        },
        placeholder = state.receiveText,
        shape = RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp),
        suffix = stringResource(StringResources.availableAmount).format(DecimalFormatter.format(receiveAvailable)),
        modifier = modifier.onFocusChanged {
            // True when this field or any focusable child holds focus. Writing this state
            // recomposes the label, and state.receiveFocusListener still receives the same event.
            isReceiveFocused.value = it.isFocused || it.hasFocus
        },
        onFocusChanged = state.receiveFocusListener
    )
}

@Composable
fun SpendInput(spendCurrency: String, spendAvailable: ClientDecimal, state: CashOrderContentState,
               modifier: Modifier = Modifier){
    // Same focus-dependent labelling as the receive field, but the top corners are rounded where
    // the receive field rounds the bottom corners.
    val isSpendFocused = remember { mutableStateOf(false) }

    NumericFormInput(
        inputViewModel = state.spendFocusState,
        value = state.spendInput2,
        onValueChange = remember(state) {
            { state.spendInput = it }
        },
        label = buildAnnotatedString {
            val amountLabel = stringResource(StringResources.spendAmountLabel).format(spendCurrency)
            append(amountLabel)
            // Highlight the currency while the field is not focused
            if (!isSpendFocused.value) {
                appendStyled(SpanStyle(colorResource(ColorRes.currencyLabel)), amountLabel, spendCurrency)
            }
        },
        placeholder = state.spendText,
        shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp),
        suffix = stringResource(StringResources.availableAmount).format(DecimalFormatter.format(spendAvailable)),
        modifier = modifier.onFocusChanged {
            // Flips the flag that decides whether the spend label styles the currency, alongside
            // state.spendFocusListener.
            isSpendFocused.value = it.isFocused || it.hasFocus
        },
        onFocusChanged = state.spendFocusListener
    )
}
