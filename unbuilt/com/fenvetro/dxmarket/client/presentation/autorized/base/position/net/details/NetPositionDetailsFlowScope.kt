/*
 * Combines the three providers in InitialData into one object that serves as client, context and
 * positions transport. On first use, it also builds the per-screen objects for one net position's
 * details. The two data holders wrap the application context. The model takes the position id,
 * code and instrument symbol given at construction, plus the transport.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details

import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import com.fenvetro.dxmarket.client.data.transport.positions.PositionsObservables
import kotlin.LazyThreadSafetyMode
import shared.ControllerContext
import shared.DXMarketApplication
import shared.HasClient
import shared.HasContext
import shared.HasPositionsObservables
import shared.NetPositionsDataHolder

internal class NetPositionDetailsFlowScope(
    private val initialData: InitialData,
    private val positionId: Int,
    private val code: String,
    private val instrumentSymbol: String
) : HasClient, HasContext, HasPositionsObservables {

    data class InitialData(
        val hasClient: HasClient,
        val hasContext: HasContext,
        val hasPositionsObservables: HasPositionsObservables
    )

    private val client: HasClient = initialData.hasClient
    private val context: HasContext = initialData.hasContext
    private val positionsObservables: HasPositionsObservables = initialData.hasPositionsObservables

    override fun getClientData(): ControllerContext = client.clientData
    override fun getContext() = context.context
    override fun getTransport(): PositionsObservables = positionsObservables.transport

    /**
     * Created on first read with no locking. The cast throws ClassCastException if the context is
     * not a DXMarketApplication.
     */
    val accountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(getContext() as DXMarketApplication)
    }

    val netPositionsDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        NetPositionsDataHolder(getContext() as DXMarketApplication)
    }

    /**
     * Uses the default synchronized lazy, so the model is built once even if it is first read from
     * several threads.
     */
    val model: NetPositionDetailsFlowModel by lazy {
        NetPositionDetailsFlowModelImpl(positionId, code, instrumentSymbol, getTransport())
    }
}
