package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState

class InputQuantityViewModel(
inputQuantityData: Observable<InstrumentQuantityData>
) : SessionController {

private val stateSubject = StateSubject.createDefault(InputQuantityState())

override val state: Observable<InputQuantityState>

// The default value is copied into an empty quantity only once, until the user types.
private var prefillPending = true
private var currentState: InputQuantityState = InputQuantityState()

/**
 * Source data never carries a quantity; only the user or the one-time prefill supplies it.
 */
private val mappedData: Observable<InputQuantityState> = inputQuantityData.map(::toInputState)

init {
// Each emission also refreshes currentState, which dispatch copies so the typed quantity keeps the
// latest hint, error and input type.
state = Observable.combineLatest(mappedData, stateSubject) { model, userQuantity ->
InputQuantityState(
defaultValueHint = model.defaultValueHint,
isErrorState = model.isErrorState,
quantity = if (prefillPending && userQuantity.quantity.isEmpty() && model.defaultValueHint.isNotEmpty()) {
prefillPending = false
model.defaultValueHint
} else {
userQuantity.quantity
},
inputType = model.inputType,
quantityHint = model.quantityHint
).also { currentState = it }
}
}

private fun toInputState(it: InstrumentQuantityData): InputQuantityState = InputQuantityState(
defaultValueHint = it.defaultValueHint,
isErrorState = it.isErrorState,
quantity = "",
inputType = it.inputType,
quantityHint = it.quantityHint
)

/**
 * Typing, even clearing the field, ends the prefill, so an emptied field is not refilled with the
 * default value.
 */
override fun dispatch(quantity: String) {
prefillPending = false
currentState = currentState.copy(quantity = quantity)
stateSubject.emit(currentState)
}
}
