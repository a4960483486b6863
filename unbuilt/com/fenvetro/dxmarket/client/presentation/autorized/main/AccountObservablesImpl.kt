/*
 * Supplies account observables through a Pipestone API built once, at construction, from the
 * controller context of the initial data's client model.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.main

import com.fenvetro.dxmarket.client.data.transport.accounts.PipestoneAccountObservablesApi
import q.AccountObservablesApi
import q.HasAccountObservables

class AccountObservablesImpl(
    data: AuthorizedScope.InitialData
) : HasAccountObservables {
    override val accountObservablesApi: AccountObservablesApi =
        PipestoneAccountObservablesApi(data.hasClientModel.controllerContext)
}
