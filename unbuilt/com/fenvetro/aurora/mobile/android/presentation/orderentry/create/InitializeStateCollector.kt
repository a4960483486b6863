/*
 * Runs a new StateCollector over the shared flow of initialization states. Collecting a SharedFlow
 * never completes normally, so this call suspends until its coroutine is cancelled.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import app.core.InitState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

internal class InitializeStateCollector(
    private val flow: MutableSharedFlow<InitState>,
    private val model: CreateCashOrderViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect(StateCollector(model))
    }
}
