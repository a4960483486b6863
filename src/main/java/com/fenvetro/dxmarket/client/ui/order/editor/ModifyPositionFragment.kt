/*
 * Reports analytics events while the position-modify editor is shown: each resume tracks an open
 * event and each pause tracks a close event. Both carry the instrument symbol and position id,
 * read from the shared editor data holder.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import app.core.ManagerHolder
import app.core.OrderEditorDataHolder
import app.core.PositionModifyCloseEvent
import app.core.PositionModifyOpenEvent

class ModifyPositionFragment constructor(
    orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
) : OrderEditorFragment(
    orderEditorDataHolder,
    accountModelDataHolder
) {
    /**
     * Kept as a field so the lifecycle callbacks read the holder's current instrument model when
     * the event fires, not its state at construction.
     */
    private val editorDataHolder: OrderEditorDataHolder = orderEditorDataHolder

    override fun onPause() {
        super.onPause()
        val registry = ManagerHolder.registry
        // If the instrument model or any link of either chain is null, that field falls back to an
        // empty string and the event is still tracked.
        registry.track(
            PositionModifyCloseEvent(
                instrument = editorDataHolder.instrumentModel
                    ?.getValidationDetails()
                    ?.getQuote()
                    ?.getInstrument()
                    ?.getSymbol() ?: "",
                code = editorDataHolder.instrumentModel
                    ?.context
                    ?.getPositionId() ?: ""
            )
        )
    }

    override fun onResume() {
        super.onResume()
        val registry = ManagerHolder.registry
        // Built the same way as the pause event, so open and close events pair up with identically
        // derived fields.
        registry.track(
            PositionModifyOpenEvent(
                instrument = editorDataHolder.instrumentModel
                    ?.getValidationDetails()
                    ?.getQuote()
                    ?.getInstrument()
                    ?.getSymbol() ?: "",
                code = editorDataHolder.instrumentModel
                    ?.context
                    ?.getPositionId() ?: ""
            )
        )
    }
}
