/*
 * Provides the net position details state by merging Loading states, pushed through
 * openPositionDetails, with a Loaded state built from the constructor's identifiers whenever
 * positionsObservables reports a load.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details

import com.fenvetro.dxmarket.client.data.transport.positions.PositionsObservables
import com.fenvetro.dxmarket.client.presentation.autorized.base.position.net.details.NetPositionDetailsFlowModel.ViewState
import io.reactivex.subjects.PublishSubject
import q.LV

class NetPositionDetailsFlowModelImpl(
    id: Int,
    code: String,
    instrumentSymbol: String,
    positionsObservables: PositionsObservables
) : NetPositionDetailsFlowModel {

    /**
     * Selecting another position emits Loading with that position's identifiers; the id, code and
     * symbol given to the constructor are left unchanged.
     */
    override fun openPositionDetails(id: Int, code: String, instrumentSymbol: String) {
        actions.onNext(ViewState.Loading(id, code, instrumentSymbol))
    }

    override val state: LV<ViewState>

    /**
     * Initializers and init run in textual order, so actions and feedState already exist when init
     * builds state.
     */
    private val actions = PublishSubject.create<ViewState>()

    /**
     * Loaded always carries the constructor's id, code and symbol, not those from a later
     * openPositionDetails call.
     */
    private val feedState = positionsObservables.observeLoaded()
        .P { ViewState.Loaded(id, code, instrumentSymbol) }
        .t()

    init {
        state = LV.Q(actions, feedState)
    }
}
