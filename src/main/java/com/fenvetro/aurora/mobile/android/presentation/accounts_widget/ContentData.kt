/*
 * Renders the accounts widget as a column holding one AccountCard built from the store State, and
 * opens a shared bottom sheet of currencies when the card asks for it. State values and onIntent
 * are wrapped with rememberUpdatedState, so the sheet content and callbacks, which outlive the
 * composition that created them, read the latest account and handler. Opening the sheet first
 * sends OpenCurrencySelector, and picking a currency hides the sheet and sends SetDisplayCurrency
 * with the chosen code.
 */
package com.fenvetro.aurora.mobile.android.presentation.accounts_widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core.CurrencyInfo
import com.fenvetro.aurora.mobile.android.presentation.views.LocalGlobalModalBottomSheet
import com.fenvetro.aurora.mobile.android.presentation.menu.view.CurrencySelectorBottomSheet
import com.fenvetro.aurora.mobile.android.repos.account.model.CurrencyData
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.AccountsIntent
import com.fenvetro.aurora.mobile.common.feature.accounts.AccountsStore.State
import kotlinx.coroutines.launch

@Composable
fun ContentData(
    state: State,
    modifier: Modifier = Modifier,
    onIntent: (AccountsIntent) -> Unit
) {
    val scope = rememberCoroutineScope()
    val bottomSheetState = LocalGlobalModalBottomSheet.current
    // Read through a delegate so the sheet lambda sees the account at composition time, not the
    // one captured when the sheet opened.
    val currentAccount by rememberUpdatedState(state.currentAccount)
    // False when there is no current account, because orEmpty turns the null list into an empty
    // one; true only with at least one tertiary metric.
    val showDivider by rememberUpdatedState(state.currentAccount?.tertiaryMetrics.orEmpty().isNotEmpty())
    val primaryButton by rememberUpdatedState(state.primaryButton)
    val updatedHandleIntent by rememberUpdatedState(onIntent)
    fun showCurrencyConvertorSheet() {
        updatedHandleIntent(AccountsIntent.OpenCurrencySelector)
        scope.launch {
            bottomSheetState.show(
                content = { sheetState ->
                    val account = currentAccount ?: return@show
                    CurrencySelectorBottomSheet(
                        options = account.availableCurrencies.map { it.toCurrencyData() },
                        selected = account.mainMetric.displayCurrency.toCurrencyData(),
                        onChosen = { newCurrency ->
                            scope.launch {
                                // Hiding runs in its own coroutine, so the intent below is sent at
                                // once without waiting for the sheet to close.
                                sheetState.hide()
                            }
                            updatedHandleIntent(AccountsIntent.SetDisplayCurrency(newCurrency.currencyCode))
                        },
                        onClose = {
                            scope.launch {
                                // Closing only hides the sheet and sends no intent, so the display
                                // currency stays as it was.
                                sheetState.hide()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                })
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        AccountCard(
            account = currentAccount,
            showDivider = showDivider,
            onPrimaryButton = primaryButton,
            onIntent = updatedHandleIntent,
            openConvertedCurrency = ::showCurrencyConvertorSheet,
            isMetricVisible = state.isMetricVisible,
            modifier = Modifier
                .fillMaxWidth(),
        )
    }
}

// The sheet lists the repos' CurrencyData; the store's currencies carry no number format.
private fun CurrencyInfo.toCurrencyData() = CurrencyData(symbol, description, precision, "")
