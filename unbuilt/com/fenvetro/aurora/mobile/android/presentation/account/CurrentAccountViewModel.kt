/*
 * Keeps the current account as screen data and turns user inputs into one-off effects. At creation
 * it collects the repository's current-account flow, wraps each account in Data, applies the
 * manual retry policy and stores each result. Inputs sent through onAction reach reduce, which
 * reads that stored Data.
 */
package com.fenvetro.aurora.mobile.android.presentation.account

import com.fenvetro.aurora.mobile.android.presentation.base.vm.ManualRetryPolicy
import com.fenvetro.aurora.mobile.android.presentation.base.vm.ScreenViewModel
import com.fenvetro.aurora.mobile.android.presentation.base.vm.createInputStore
import com.fenvetro.aurora.mobile.android.repos.account.AccountsRepo
import com.fenvetro.aurora.mobile.android.repos.account.model.AccountData
import app.core.AnalyticsEvent
import app.core.AnalyticsTracker
import kotlinx.coroutines.flow.map
import kotlinx.parcelize.Parcelize

class CurrentAccountViewModel(
    private val accountsRepo: AccountsRepo,
    private val analytics: AnalyticsTracker,
) : ScreenViewModel() {
    @Parcelize
    data class Data(
        val account: AccountData,
    ) : DataState

    sealed interface Input {
        object AccountSelected : Input

        object Refresh : Input
    }

    sealed interface Effect {
        data class ShowAccountBalances(val id: Int) : Effect

        object HideBalances : Effect
    }

    private val retryPolicy: ManualRetryPolicy<Data> = ManualRetryPolicy.create(this)
    val onAction = createInputStore(::reduce)

    init {
        launch {
            // The retry extension is declared on ManualRetryPolicy's companion
            with(ManualRetryPolicy) {
                // Each account the repo emits becomes a new Data before the retry step.
                accountsRepo.currentAccount()
                    .map { Data(account = it) }
                    .retry(retryPolicy)
            }.collect(::data)
        }
    }

    suspend fun reduce(input: Input) {
        when (input) {
            Input.AccountSelected -> {
                // Tracks the account name and key id as text, then sends the same id as an Int in
                // the effect.
                withData { state: Data ->
                    analytics.track(
                        AnalyticsEvent(
                            state.account.name,
                            state.account.key.id.toString(),
                        ),
                    )
                    emitEffect(Effect.ShowAccountBalances(id = state.account.key.id))
                }
            }
            // Refresh only emits HideBalances; it does not restart the account flow.
            Input.Refresh -> emitEffect(Effect.HideBalances)
        }
    }
}
