/*
 * Drives the price field of an order editor, keeping the input text, label, error display and hint
 * bar in step with the PriceOrderEditorState held as the base class's current value.
 * onTradingStateReset marks the editor initialized, redraws the field through onDraftDeleted,
 * attaches the focus listener and shows any existing error or hint. Until that reset, onDraftSaved
 * changes nothing. onTradingStateChanged redraws only when the model's price text differs from
 * what the field shows. Losing focus records a PriceEditFinished analytics event, and the hint
 * bar's source follows the field's focus.
 */
package app.core

import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.fenvetro.dxmarket.client.ui.order.AuroraLockableTextInputView

open class PriceOrderEditor(
    context: Context,
    view: View,
    listener: ChartFeatureHost,
    orderEditorDataHolder: OrderEditorDataHolder,
    hintBarViewHolder: HintBarPresenter
) : DecimalInputView(context, view, listener, orderEditorDataHolder) {

    private val orderDataHolder = orderEditorDataHolder

    private val hintBarHolder = hintBarViewHolder

    private val priceInput: AuroraLockableTextInputView? = findInputView(view)

    private val infoView: TextView? = priceInput?.info

    /**
     * The field holds a single space until onDraftDeleted writes the order's price text into it.
     */
    private val priceField = InputField(
        "price",
        priceInput?.value,
        infoView
    ).apply { editText.setText(" ") }

    private var initialized = false

    override fun onInit() {
        // Detaches textWatcher from the price field; setEditTextState is later handed the same
        // watcher when text is written.
        priceField.editText.removeTextChangedListener(textWatcher)
    }

    override fun onDraftSaved(order: PriceOrderEditorState?) {
        // Ignores null and any order other than the current value; error and hint are applied only
        // after onTradingStateReset has set initialized.
        if (order == null || order != currentValue) return
        if (initialized) {
            val errorState = order.validationState
            priceInput?.let { input ->
                input.errorState = errorState.isError
                input.errorText = errorState.errorText
                hintBarHolder.putHint(input.value, currentOrder.validationState.hint)
            }
        }
    }

    override fun isEditable(): Boolean {
        val errorState = currentOrder.validationState
        val isInvalid = errorState.isError
        // An invalid price moves focus to the input and returns true without asking the base
        // class.
        return if (isInvalid) {
            requestFocusOn(priceInput)
            true
        } else super.isEditable()
    }

    override fun onTradingStateChanged(model: InstrumentModel?) {
        super.onTradingStateChanged(model)
        if (model?.state is PriceOrderEditorState) {
            val state = model.state as PriceOrderEditorState
            // The redraw is skipped when the field already shows the model's price text.
            if (state.priceText != priceField.editText.text.toString()) {
                onDraftDeleted(state)
            }
        }
    }

    override fun onDraftDeleted(order: PriceOrderEditorState?) {
        if (order == null || order != currentValue) return
        // The label is built from the format resource, using the order type's title and the price
        // label.
        infoView?.text = context.getString(
            StringResources.price_label_format,
            context.getString(OrderTypeNames().titleRes(order.orderType)),
            context.getString(StringResources.price_label)
        )
        setEditTextState(priceField.editText, order.priceText, order.priceInputState, textWatcher)
    }

    private val currentOrder
        get() = currentValue as PriceOrderEditorState

    /**
     * The watcher reads the order through currentOrder on each call, so it always sees the latest
     * current value.
     */
    private val textWatcher: TextWatcher = object : OrderPriceTextWatcher(priceField) {
        override fun getOrder(): PriceOrderEditorState = currentOrder
    }

    override fun onTradingStateReset(model: InstrumentModel?) {
        super.onTradingStateReset(model)
        initialized = true
        // The field is redrawn before the focus listener is attached and before any error or hint
        // is shown.
        onDraftDeleted(currentOrder)
        onSessionChanged(currentValue)
        priceInput?.value?.setOnFocusChangeListener(this::onPriceFocusChanged)
        if (currentOrder.validationState.isError) {
            priceField.editText.requestFocus()
            priceInput?.run {
                errorState = true
                errorText = currentOrder.validationState.errorText
            }
        }
        if (currentOrder.validationState.hint.isNotBlank()) {
            priceInput?.value?.let { hintBarHolder.putHint(it, currentOrder.validationState.hint) }
        }
    }

    private fun onPriceFocusChanged(view: View, focused: Boolean) {
        if (!focused) {
            ManagerHolder.registry.track(
                PriceEditFinished(
                    orderDataHolder.instrumentModel!!.validationDetails.order.instrument.symbol
                )
            )
        }
        // The focused view becomes the hint bar source, and null clears the source on blur.
        hintBarHolder.setCurrentSource(if (focused) view else null)
    }

    /**
     * Open so that subclasses can locate a different input view; the result is null when the
     * layout has no view with this id.
     */
    open fun findInputView(view: View): AuroraLockableTextInputView? =
        view.findViewById<AuroraLockableTextInputView>(ViewIds.price_input)
}
