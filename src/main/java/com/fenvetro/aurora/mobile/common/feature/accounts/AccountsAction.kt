package com.fenvetro.aurora.mobile.common.feature.accounts

import app.core.PrimaryButton
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import app.core.CurrencyInfo

/**
 * Internal messages from executor to reducer. Unlike intents, they carry already-loaded data.
 */
internal sealed interface AccountsAction {
    data object ToggleMetricVisibilityAction : AccountsAction
    data class UpdatePrimaryButtonsAction(
        val primaryButtons: List<PrimaryButton>
    ) : AccountsAction

    /**
     * netBasedOnly and currencies come with the metrics in one action, so the reducer updates them
     * together and never mixes results from different loads.
     */
    data class UpdateMetricsAction(
        val account: Account,
        val netBasedOnly: Boolean,
        val metrics: List<AccountMetric>,
        val currencies: List<CurrencyInfo>
    ) : AccountsAction
}

/** What the store's bootstrapper starts the executor with: load the account and its buttons. */
internal sealed interface ExecutorAction {
    data class Load(val refresh: Boolean) : ExecutorAction
}

/** A button link whose params could not be resolved; the link still opens unresolved. */
data class OpenLinkErrorLabel(val throwable: Throwable) : AccountsStore.AccountsLabel
