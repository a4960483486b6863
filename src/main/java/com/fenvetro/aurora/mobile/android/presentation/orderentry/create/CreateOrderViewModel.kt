/*
 * Turns the current account's cash type into a one-off navigation effect. The view model keeps no
 * state of its own (Unit), and its init block starts a single collection that ends after the first
 * known cash type.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import app.core.GetCurrentAccountBinding
import com.fenvetro.aurora.mobile.android.presentation.base.vm.StateViewModel
import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class CreateOrderViewModel(
    private val getCurrentAccountUseCase: GetCurrentAccountBinding,
) : StateViewModel<Unit>(Unit) {

    init {
        // Waits for the first known cash type of the current account and opens the matching order entry.
        launchInScope {
            // first() suspends until a non-Unknown value arrives and then stops collecting; if the
            // flow completes before that, it throws NoSuchElementException.
            val action = getCurrentAccountUseCase()
                .map { it.cashType }
                .filter { it != Account.CashType.Unknown }
                .first()
                .let { cashType ->
                    when (cashType) {
                        Account.CashType.Cash -> Action.OpenCashOrder
                        Account.CashType.Margin -> Action.OpenMarginOrder
                        else -> null
                    }
                }
            // Any other known cash type maps to null, so no effect is sent.
            if (action != null) sendEffect(action)
        }
    }

    sealed interface Action {
        data object OpenCashOrder : Action
        data object OpenMarginOrder : Action
    }
}
