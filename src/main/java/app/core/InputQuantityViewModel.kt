package app.core

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

class InputQuantityViewModel(
inputQuantityData: Observable<InputQuantityState>
) : SessionController<InputQuantityState> {

private val stateSubject = BehaviorSubject.createDefault(InputQuantityState())

private val stateStream: Observable<InputQuantityState>

override fun getState() = stateStream

// The default value is copied into an empty quantity only once, until the user types.
private var prefillPending = true
private var currentState: InputQuantityState = InputQuantityState()

/**
 * Source data never carries a quantity; only the user or the one-time prefill supplies it. It comes
 * on the session's thread and is taken on the main thread, where the user types: each state is made
 * with the quantity typed by then and reaches the view at once (a state made on the session's
 * thread still carried the quantity from before the user typed, and the view wrote it back).
 */
private val mappedData: Observable<InputQuantityState> = inputQuantityData.observeOn(AndroidSchedulers.mainThread()).map(::toInputState)

init {
// Each emission also refreshes currentState, which dispatch copies so the typed quantity keeps the
// latest hint, error and input type.
stateStream = Observable.combineLatest(mappedData, stateSubject) { model, userQuantity ->
InputQuantityState(
defaultValueHint = model.defaultValueHint,
errorState = model.errorState,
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

private fun toInputState(state: InputQuantityState): InputQuantityState = InputQuantityState(
defaultValueHint = state.defaultValueHint,
errorState = state.errorState,
quantity = "",
inputType = state.inputType,
quantityHint = state.quantityHint
)

/**
 * Typing, even clearing the field, ends the prefill, so an emptied field is not refilled with the
 * default value.
 */
override fun dispatch(quantity: String) {
prefillPending = false
currentState = currentState.copy(quantity = quantity)
stateSubject.onNext(currentState)
}
}
