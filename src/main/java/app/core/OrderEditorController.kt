/*
 * Read-only holder that passes an instrument model, an editor action and an optional entry type,
 * order details and screen extras to an order editor.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

class OrderEditorController(
    val model: InstrumentModel,
    val action: OrderEditorActionEnum,
    val orderEntryType: OrderEntryTypeTO? = null,
    val details: OrderDetails? = null,
    val extra: OrderEditorScreenExtra? = null
)
