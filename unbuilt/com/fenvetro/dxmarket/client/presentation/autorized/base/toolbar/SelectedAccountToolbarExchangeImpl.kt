/*
 * Turns each account emitted by the selected-account flow into a toolbar state, and forwards the
 * details request to the given lambda.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.toolbar

import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import shared.Flow
import shared.SelectedAccountToolbarExchange
import shared.format

class SelectedAccountToolbarExchangeImpl(
    selectedAccount: Flow<AccountData>,
    private val onShowCurrentAccountDetails: () -> Unit,
) : SelectedAccountToolbarExchange {
    override val state: Flow<SelectedAccountToolbarState> = selectedAccount.map { it.toToolbarState() }

    override fun showCurrentAccountDetails() {
        onShowCurrentAccountDetails.invoke()
    }

    /**
     * Looks up the BALANCE metric. If it is absent or its value is null, an em dash is shown
     * instead.
     */
    private fun AccountData.getBalanceText(): CharSequence =
        metrics.find { it.key == AccountMetricKey.BALANCE }?.value?.format() ?: "—"

    private fun AccountData.getEquityText(): CharSequence = metrics.find { it.key == AccountMetricKey.EQUITY }?.value?.format() ?: "—"

    /**
     * MARGIN accounts show equity, and every other cash type falls into Cash and shows balance.
     * For example, a MARGIN account with no EQUITY metric yields Margin with the value "—".
     */
    private fun AccountData.toToolbarState(): SelectedAccountToolbarState =
        when (this.cashType) {
            CashType.MARGIN -> {
                SelectedAccountToolbarState.Margin(
                    label = info.label,
                    value = getEquityText(),
                    badge = accountType
                )
            }

            else -> {
                SelectedAccountToolbarState.Cash(
                    label = info.label,
                    value = getBalanceText(),
                    badge = accountType
                )
            }
        }
}
