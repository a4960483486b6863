/*
 * Finds the selected account's cash type and platform type, using the account model source taken
 * from the holder context's controller. Each getter reads the selected account id synchronously
 * from the account-id repository and looks up that account. It then maps one of the account's
 * fields. Any missing link along the way, or a value with no mapping, gives UNKNOWN.
 */
package com.fenvetro.dxmarket.client.common.util

import com.fenvetro.aurora.mobile.android.repos.account.converters.toPlatformType
import com.fenvetro.aurora.mobile.android.repos.account.model.CashType
import com.fenvetro.aurora.mobile.android.repos.account.model.PlatformType
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum
import common.AccountModelSource
import common.BaseHolder
import common.ContextKeys
import common.HolderContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class AccountModelDataHolder(context: HolderContext) : BaseHolder(context) {

    val accountModel: AccountModelSource? = holderContext.controller?.get(ContextKeys.accountModelKey)
        ?.let { accountModelSource ->
            AccountModelSource { accountModelSource }
        }

    /**
     * Blocks the calling thread until the repository flow emits its first value, and a null id
     * becomes -1.
     */
    private fun getSelectedAccountId(): Int = runBlocking {
        holderContext.components.repositories.accountIds.get().first() ?: -1
    }

    /**
     * Every enum value other than CASH or MARGIN falls into UNKNOWN.
     */
    private fun mapCashType(cashType: AccountCashTypeEnum) = when (cashType) {
        AccountCashTypeEnum.CASH -> CashType.CASH
        AccountCashTypeEnum.MARGIN -> CashType.MARGIN
        else -> CashType.UNKNOWN
    }

    fun getCashType(): CashType = accountModel?.getAccount(getSelectedAccountId())
        ?.let { account ->
            account.cashType?.let { mapCashType(it) }
        } ?: CashType.UNKNOWN

    /**
     * A null account, account key or platform type gives PlatformType.UNKNOWN.
     */
    fun getPlatformType(): PlatformType = accountModel?.getAccount(getSelectedAccountId())
        ?.let { account ->
            account.accountKey?.let { accountKey ->
                accountKey.platformType?.toPlatformType()
            }
        } ?: PlatformType.UNKNOWN
}
