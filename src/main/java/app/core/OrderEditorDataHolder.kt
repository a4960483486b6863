package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

/**
 * Holds the order editor model that the order editor screens show; a new model is announced to the
 * holder's subscribers.
 */
class OrderEditorDataHolder(dataHost: DataHost) : DataHolder(dataHost) {
    var instrumentModel: InstrumentModel? = null
        set(value) {
            field = value
            notifyChanged("instrumentModel")
        }

    /** What the editor is opened for, and the screen's preferences for it (title, layout, rows). */
    var actionType = OrderEditorActionEnum.CREATE
    lateinit var actionPreferences: OrderEditorActionPreferencesProvider

    /** The entry type asked for; the editor keeps it when the server offers it. */
    var entryType: OrderEntryTypeTO = OrderEntryTypeTO.EMPTY

    /** Whether an order issue is in flight. */
    var isSubmitting = false
}
