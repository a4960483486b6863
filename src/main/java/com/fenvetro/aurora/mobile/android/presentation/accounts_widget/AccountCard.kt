/*
 * Draws one account's card from AccountData. Taps go to onIntent as AccountsIntent values, except
 * the currency symbol, which calls openConvertedCurrency. Each metric value goes through text(),
 * which rounds it to the display currency's precision, or is replaced by the mask when
 * isMetricVisible is false. A null account draws nothing.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenvetro.aurora.mobile.android.R
import app.core.PrimaryButton
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State.AccountData
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import java.math.RoundingMode

/**
 * The home tab's account card: the account's name (tap to change account), its main metric in the
 * display currency (tap the currency to switch it), the other metrics and the primary button; the
 * metrics' values are masked while hidden (the hide/show toggle).
 */
@Composable
fun AccountCard(
    account: AccountData?,
    showDivider: Boolean,
    onPrimaryButton: PrimaryButton?,
    onIntent: (AccountsIntent) -> Unit,
    openConvertedCurrency: () -> Unit,
    modifier: Modifier = Modifier,
    isMetricVisible: Boolean = true,
) {
    // A null account returns before any layout, so the card takes no space.
    account ?: return
    // Only the values are masked; the metric type labels of the secondary and tertiary rows still
    // show.
    fun AccountMetric.shown() = if (isMetricVisible) text() else HIDDEN_METRIC
    Column(modifier.padding(16.dp)) {
        Text(account.name, Modifier.clickable { onIntent(AccountsIntent.ChangeAccount) })
        // A tap on the main metric's value opens account details; a tap on the currency symbol
        // below it switches the currency.
        Text(account.mainMetric.shown(), Modifier.clickable { onIntent(AccountsIntent.OpenAccountDetails) })
        Text(account.mainMetric.displayCurrency.symbol, Modifier.clickable(onClick = openConvertedCurrency))
        // The label names the action a tap will take: "hide" while the values are visible, "show"
        // while they are masked.
        Text(
            stringResource(if (isMetricVisible) R.string.hide_metrics else R.string.show_metrics),
            Modifier.clickable { onIntent(AccountsIntent.ToggleMetricVisibility) },
        )
        account.secondaryMetrics.forEach { Text("${it.type}: ${it.shown()}") }
        // The divider sits between the secondary and tertiary metrics, and only when showDivider
        // is set. The tertiary rows show either way.
        if (showDivider) Divider()
        account.tertiaryMetrics.forEach { Text("${it.type}: ${it.shown()}") }
        if (onPrimaryButton != null) {
            // The intent does not say which button was tapped; only the label comes from
            // onPrimaryButton.
            Button({ onIntent(AccountsIntent.HandlePrimaryButtonClick) }) { Text(onPrimaryButton.name) }
        }
    }
}

private const val HIDDEN_METRIC = "*****"

private fun AccountMetric.text(): String {
    // HALF_UP rounds at the currency's precision: 12.345 with precision 2 gives "12.35".
    // toPlainString avoids exponent forms such as 1E+3. A metric without a value shows "-".
    val number = value.valueOrNull()?.setScale(displayCurrency.precision, RoundingMode.HALF_UP)?.toPlainString() ?: "-"
    // For a percent metric the sign is appended after rounding, so 5.5 with precision 2 reads
    // "5.50%".
    return if (valueType == AccountMetric.ValueType.Percent) "$number%" else number
}
