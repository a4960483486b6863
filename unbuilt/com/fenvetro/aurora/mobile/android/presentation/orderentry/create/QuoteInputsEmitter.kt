/*
 * Responds to a quote by pushing Load inputs into the view model's inputs.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.aurora.mobile.android.repos.orderentry.model.OrderEntryInputs
import kotlinx.coroutines.delay

internal class QuoteInputsEmitter(
    private val model: CreateCashOrderViewModel
) {
    suspend operator fun invoke(data: QuoteData) {
        // The load input is sent again after a short pause.
        model.inputs.emit(OrderEntryInputs.Load())
        // delay suspends without blocking the thread and can be cancelled, so if the caller's
        // coroutine is cancelled during the pause, the second Load is never sent.
        delay(100)
        model.inputs.emit(OrderEntryInputs.Load())
    }
}
