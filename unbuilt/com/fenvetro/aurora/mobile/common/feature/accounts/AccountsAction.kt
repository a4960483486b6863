package com.fenvetro.aurora.mobile.common.feature.accounts

import core.PrimaryButton
import com.fenvetro.aurora.mobile.model.accounts.Account
import com.fenvetro.aurora.mobile.model.accounts.AccountMetric
import app.core.CurrencyInfo

/**
 * Internal messages from executor to reducer. Unlike intents, they carry already-loaded data.
 */
internal sealed interface AccountsAction {
    data object ToggleMetricVisibility : AccountsAction
    data class UpdatePrimaryButtons(
        val primaryButtons: List<PrimaryButton>
    ) : AccountsAction

    /**
     * netBasedOnly and currencies come with the metrics in one action, so the reducer updates them
     * together and never mixes results from different loads.
     */
    data class UpdateMetrics(
        val account: Account,
        val netBasedOnly: Boolean,
        val metrics: List<AccountMetric>,
        val currencies: List<CurrencyInfo>
    ) : AccountsAction
}
