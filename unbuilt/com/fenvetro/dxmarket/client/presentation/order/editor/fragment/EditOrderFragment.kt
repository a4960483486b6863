/*
 * Order editor screen for changing an existing order, building its content from the trade helper
 * using the order id passed in navigation arguments.
 */
package com.fenvetro.dxmarket.client.presentation.order.editor.fragment

import androidx.navigation.fragment.navArgs
import com.fenvetro.dxmarket.client.common.util.AccountModelDataHolder
import shared.EditOrderFragmentArgs
import shared.OrderEditorContent
import shared.OrderEditorDataHolder
import shared.TradeHelper

class EditOrderFragment constructor(
    orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: TradeHelper,
    closeOrderEditor: () -> Unit,
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder, closeOrderEditor) {

    /**
     * navArgs reads the fragment's arguments lazily, on first access.
     */
    val args: EditOrderFragmentArgs by navArgs()

    override fun createContent(): OrderEditorContent {
        return tradeHelper.editOrder(args.orderId)
    }
}
