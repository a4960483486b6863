/*
 * Builds the account toolbar's screen state from the current account and the full account list,
 * choosing a balance or equity figure by cash type and deciding whether a net badge appears. Once
 * both flows have emitted, every new value from either one rebuilds the whole Data and publishes
 * it through data(). A Start input records a toolbar click in analytics and then sends a Load
 * effect.
 */
package com.fenvetro.aurora.mobile.android.presentation.account_toolbar

import android.os.Parcelable
import app.core.Analytics
import app.core.AccountToolbarClickEvent
import com.fenvetro.aurora.mobile.android.interactors.CurrentAccountInteractor
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.input
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountMetricKey
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.PositionType
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.NaN
import kotlinx.coroutines.flow.combine
import kotlinx.parcelize.Parcelize

class AccountToolbarViewModel(
    private val currAccount: CurrentAccountInteractor,
    private val analytics: Analytics,
    private val accountsRepo: AccountsRepo
) : ScreenViewModel<AccountToolbarViewModel.Data>() {

    val onAction = input(::reduce)

    init {
        launch {
            combine(
                currAccount.get(),
                accountsRepo.observeAccounts(),
            ) { curAccData, accountList ->
                Data(
                    metric = when (curAccData.cashType) {
                        // An unknown cash type shows no figure at all.
                        CashType.UNKNOWN -> Data.Metric.NoMetric
                        // Cash accounts show the BALANCE metric; if the metrics list has no such
                        // key the value falls back to NaN, so metrics holding only EQUITY give
                        // Balance(NaN, code).
                        CashType.CASH -> Data.Metric.Balance(
                            curAccData.accountMetrics.find { it.key == AccountMetricKey.BALANCE }?.value ?: NaN,
                            curAccData.displayCurrency.currencyCode,
                        )

                        // Margin accounts show EQUITY instead, with the same NaN fallback when
                        // that key is absent.
                        CashType.MARGIN -> Data.Metric.Equity(
                            curAccData.accountMetrics.find { it.key == AccountMetricKey.EQUITY }?.value ?: NaN,
                            curAccData.displayCurrency.currencyCode,
                        )
                    },
                    platform = curAccData.platformType,
                    cashType = curAccData.cashType,
                    // The badge is shown for net-based accounts unless every account is net-based
                    showNetBadge = curAccData.positionType == PositionType.NET_BASED &&
                        !accountList.netBasedOnly
                )
            }.collect { data(it) }
        }
    }

    @Parcelize
    data class Data(
        val metric: Metric,
        val platform: PlatformType,
        val cashType: CashType,
        val showNetBadge: Boolean
    ) : ScreenViewModel.DataState {

        /**
         * Data is parcelized, so every metric case must be Parcelable too.
         */
        sealed interface Metric : Parcelable {
            @Parcelize
            object NoMetric : Metric

            @Parcelize
            data class Balance(val value: ClientDecimal, val currencyCode: String) : Metric

            @Parcelize
            data class Equity(val value: ClientDecimal, val currencyCode: String) : Metric
        }
    }

    sealed interface Input {
        object Start : Input
    }

    sealed interface Effect {
        object Load : Effect
    }

    private suspend fun reduce(input: Input) {
        when (input) {
            Input.Start -> {
                // The click is tracked before the Load effect goes out.
                analytics.track(AccountToolbarClickEvent)
                sendEffect(Effect.Load)
            }
        }
    }
}
