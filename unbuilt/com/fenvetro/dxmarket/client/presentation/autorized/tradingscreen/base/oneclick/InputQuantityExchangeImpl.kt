/*
 * Merges a stream of model settings (hint, error flag, input type) with the quantity the user
 * types into one InputQuantityState stream. updateQuantity pushes the user's value into a subject,
 * and combineLatest re-runs combineStates whenever either side emits. Both paths read and write
 * the shared currentState and useDefaultValue fields.
 */
package com.fenvetro.dxmarket.client.presentation.autorized.tradingscreen.base.oneclick

import com.fenvetro.dxmarket.client.data.transport.oneclick.OneClickData
import lib.Flow
import lib.InputQuantityExchange
import lib.StateSubject

class InputQuantityExchangeImpl(
    inputQuantityData: Flow<OneClickData>
) : InputQuantityExchange {
    
    /**
     * This one-shot flag is cleared by the first user edit or by the first prefill. After that,
     * the hint is never copied into the quantity again.
     */
    private var useDefaultValue = true
    private var currentState = InputQuantityState()
    /**
     * The subject starts with the empty initial state, so the user side of combineLatest already
     * has a value before any typing.
     */
    private val stateSubject = StateSubject.createDefault(currentState)
    private val modelState = inputQuantityData
        .map { stateFromModel(it) }
    private val combinedState = Flow
        .combineLatest(modelState, stateSubject) { model, userQuantity -> combineStates(model, userQuantity) }
    
    companion object {
        private val stateFromModel: (OneClickData) -> InputQuantityState = { model ->
            with(model) {
                InputQuantityState(
                    defaultValueHint = defaultValueHint,
                    errorState = errorState,
                    inputType = inputType
                )
            }
        }
    }
    
    override fun updateQuantity(quantity: String) {
        // Typing turns off the prefill, so a model that emits its hint later cannot overwrite what
        // the user entered.
        useDefaultValue = false
        currentState = currentState.copy(quantity = quantity)
        stateSubject.onNext(currentState)
    }
    
    override fun getState(): Flow<InputQuantityState> = combinedState
    
    // Prefills the quantity with the model's default hint once, until the user has typed something
    private fun combineStates(model: InputQuantityState, userQuantity: InputQuantityState): InputQuantityState {
        val newQuantity = when {
            // For example, with hint "10", an empty user quantity and the flag still set, the
            // quantity becomes "10" and the flag is cleared. If the user later clears the field to
            // "", the result stays "" because the flag is off.
            useDefaultValue && userQuantity.quantity.isEmpty() && model.defaultValueHint.isNotEmpty() -> {
                useDefaultValue = false
                model.defaultValueHint
            }
            else -> userQuantity.quantity
        }
        // Model fields always come from the latest model value. The merged result replaces
        // currentState, which updateQuantity copies from next.
        currentState = InputQuantityState(
            model.defaultValueHint,
            model.errorState,
            newQuantity,
            model.inputType
        )
        return currentState
    }
    
}
