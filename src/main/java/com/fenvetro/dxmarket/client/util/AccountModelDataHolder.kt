/*
 * Gives screens the host's account feed and the cash type of the selected account. accountProvider
 * is built once, at construction. If the host has no feed provider, it is null, and every lookup
 * through it yields null or UNKNOWN.
 */
package com.fenvetro.dxmarket.client.util

import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import app.core.AccountLookup
import app.core.ConfigKeys
import app.core.DataHolder
import app.core.DataHost
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.subscribed
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

class AccountModelDataHolder(dataHost: DataHost) : DataHolder(dataHost) {

    val accountProvider: AccountLookup? = host.getFeedProvider()?.let { provider ->
            // asked for here: a screen opened before any other has asked for the accounts still finds them
            provider.getFeed(ConfigKeys.ACCOUNTS).subscribed(AccountsRequestTO())
            AccountLookup {
                provider.getFeed(ConfigKeys.ACCOUNTS)
            }
        }

    /**
     * Recomputed on each read and blocks until the selected-id flow emits or ends. For example,
     * with no id the lookup uses -1; if nothing is found, the result is UNKNOWN.
     */
    val selectedAccountCashType: CashType
        get() = runBlocking { host.getSelectedAccountId().firstOrNull() ?: -1 }
            .let { accountProvider?.findAccount(it) }
            ?.cashType
            ?.mapCashType()
            ?: CashType.UNKNOWN

    /**
     * Only CASH and MARGIN have their own CashType. Every other enum value falls back to UNKNOWN.
     */
    fun AccountCashTypeEnum.mapCashType(): CashType = when (this) {
        AccountCashTypeEnum.CASH -> CashType.CASH
        AccountCashTypeEnum.MARGIN -> CashType.MARGIN
        else -> CashType.UNKNOWN
    }
}
