package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.core.AbstractOrderEntry
import app.core.EditOrderFragmentArgs
import app.core.LimitOrderEntry
import app.core.OrderActions
import app.core.OrderEditorDataHolder
import app.core.asObservable
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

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

    private var filled = false

    /**
     * The order's own size and price fill its entry once the editor's feed (attached on start) has
     * given the entry of the order's type its rules, as the create editor applies its size; a size or
     * price typed before that check came stays.
     */
    override fun onStart() {
        super.onStart()
        val model = orderEditorDataHolder.instrumentModel ?: return
        val connection = model.feed ?: return
        if (filled) return
        filled = true
        val order = navArgs.order
        lifecycleScope.launch {
            connection.asObservable().asFlow().first { !model.fresh && model.state is AbstractOrderEntry }
            val entry = model.state as AbstractOrderEntry
            if (entry.quantityField.text.isEmpty()) entry.setQuantity(Decimal.format(Decimal.abs(order.size)))
            (entry as? LimitOrderEntry)?.takeIf { it.price.text.isEmpty() }?.setPrice(Decimal.format(order.price))
        }
    }
}
