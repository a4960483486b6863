/*
 * Assembles one object that exposes client, selected-account and context access, delegated to the
 * matching objects in InitialData. It also exposes position and order observables that it builds
 * itself from InitialData.apiFactory and its own controllerContext.
 */
package com.fenvetro.aurora.mobile.android.presentation.portfolio

import com.fenvetro.dxmarket.client.data.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.data.transport.positions.PipestonePositionsObservablesImpl
import com.fenvetro.dxmarket.client.data.transport.positions.PositionsObservables
import q.ApiFactory
import q.HasClientModel
import q.HasContext
import q.HasOrderObservables
import q.HasPositionsObservables
import q.HasSelectedAccountModel
import q.OrderObservables
import q.UserPreferences

class PortfolioScope(initialData: InitialData) :
    HasClientModel by initialData.hasClientModel,
    HasSelectedAccountModel by initialData.hasSelectedAccountModel,
    HasContext by initialData.hasContext,
    HasOrderObservables,
    HasPositionsObservables
{
    // Both observables are created eagerly at construction and share the same controllerContext
    // and apiFactory.
    override val positionsObservables: PositionsObservables = PipestonePositionsObservablesImpl(
        controllerContext = controllerContext,
        apiFactory = initialData.apiFactory
    )
    override val orderObservables: OrderObservables = PipestoneOrderDataObservables(
        controllerContext = controllerContext,
        apiFactory = initialData.apiFactory
    )

    data class InitialData(
        val hasClientModel: HasClientModel,
        val hasSelectedAccountModel: HasSelectedAccountModel,
        val hasContext: HasContext,
        val userPreferences: UserPreferences? = null,
        val apiFactory: ApiFactory,
    )

    // Created on first access and reused for the scope's lifetime after that; the default lazy
    // mode synchronizes this first creation.
    val model by lazy {
        PortfolioModel()
    }
}
