package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.navArgs
import app.core.EditOrderFragmentArgs
import app.core.OrderActions
import app.core.OrderEditorDataHolder
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

@StabilityInferred(parameters = 0)
class EditOrderFragment(
    private val orderEditorDataHolder: OrderEditorDataHolder,
    accountModelDataHolder: AccountModelDataHolder,
    private val tradeHelper: OrderActions
) : OrderEditorFragment(orderEditorDataHolder, accountModelDataHolder) {

    private val navArgs: EditOrderFragmentArgs by navArgs()

    /**
     * The order is loaded only when the holder has no instrument model yet, so a model that is
     * already present is kept when the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val order = navArgs.order
        if (orderEditorDataHolder.instrumentModel == null) {
            tradeHelper.cancelOrder(order).let { orderData ->
                orderEditorDataHolder.instrumentModel = orderData.model
                orderEditorDataHolder.actionType = orderData.action
            }
        }
        // The form and the entry type, also when the order details' modify has filled the model.
        orderEditorDataHolder.actionPreferences = CreateOrderActionPreferencesProvider()
        // The edited order keeps its own entry type among the ones the server offers.
        orderEditorDataHolder.entryType = OrderEntryTypeTO().apply { setType(OrderEntryTypeEnum.valuesByName[order.type.name]) }
        // The base fragment needs the holder filled before it runs.
        super.onCreate(savedInstanceState)
    }
}
