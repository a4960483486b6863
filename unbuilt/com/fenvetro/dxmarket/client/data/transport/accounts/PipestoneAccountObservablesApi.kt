/*
 * Streams account data by opening an account feed with one default accounts request and turning
 * each response's account list into account data values.
 */
package com.fenvetro.dxmarket.client.data.transport.accounts

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountData
import com.fenvetro.dxmarket.client.data.transport.base.PipestoneApi
import com.fenvetro.mobile.dxplatform.api.account.AccountProvider
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import q.AccountObservablesApi
import q.ControllerContext
import q.Flow

class PipestoneAccountObservablesApi(client: ControllerContext) : PipestoneApi(client), AccountObservablesApi {
    /**
     * Each feed entry is cast to AccountsResponseTO, so an entry of any other type throws
     * ClassCastException inside the map.
     */
    override fun getAccountDataObservable() = createFeedObservable(
        AccountProvider,
        Flow.just(AccountsRequestTO())
    ).map { (it as AccountsResponseTO).accounts.X0().map(::toAccountData) }
}
