/*
 * Order editor screen for a new order: its content comes from the trade helper using the
 * instrument id and side read from navigation arguments.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.fragment

import androidx.navigation.fragment.navArgs
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import shared.CreateOrderFragmentArgs
import shared.EventBus
import shared.InstrumentSelectedEvent
import shared.OrderEditorContent
import shared.OrderEditorDataHolder
import shared.TradeHelper

class CreateOrderFragment constructor(
    orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: TradeHelper,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor) {

    private val args: CreateOrderFragmentArgs by navArgs()

    override fun createContent(): OrderEditorContent {
        return tradeHelper.createOrder(args.instrumentId, args.side)
    }

    override fun onResume() {
        super.onResume()

        // Posted on every resume, after the base class resumes, announcing the instrument this
        // order is for through the shared event bus.
        EventBus.getInstance().post(InstrumentSelectedEvent(args.instrumentId))
    }
}
