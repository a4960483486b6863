/*
 * Exposes the view model's reduce as a suspending function value and returns whatever reduce
 * returns for the given inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

internal class OnActionReducer(
    private val model: CreateCashOrderViewModel
) {
    suspend operator fun invoke(inputs: CreateCashOrderViewModel.Inputs): Any? {
        return model.reduce(inputs)
    }
}
