/*
 * Contract between header view models and the header view: a stream of header states plus a close
 * action.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header

import io.reactivex.Observable
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.SideText

interface NetHeaderViewModel {

    sealed class HeaderState {
        class HeaderNetPlState(val netPl: SideText, val closable: Boolean) : HeaderState()
        /**
         * Defaults to a placeholder built from NaN.
         */
        class HeaderEmptyState(val emptyPl: SideText = SideText.from(NaN)) : HeaderState()
    }

    val state: Observable<HeaderState>

    fun onAction()
}
