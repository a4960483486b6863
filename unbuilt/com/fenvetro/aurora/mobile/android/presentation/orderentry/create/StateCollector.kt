/*
 * Maps each initialization state from a flow onto the view model. Loading turns progress on. Ready
 * turns progress off and then resets the model with the Ready event. Error turns progress off.
 * Failure records an initialization exception. Progress changes go through updateData with a copy
 * function, so only showProgress changes and the other Data fields carry over.
 */
package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import app.core.InitState
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val model: CreateCashOrderViewModel
) : FlowCollector<InitState> {
    fun clearProgress(data: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return data.copy(
        showProgress = false
    )
    }

    fun showProgress(data: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return data.copy(
        showProgress = true
    )
    }

    fun clearSuccess(data: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return data.copy(
        showProgress = false
    )
    }

    override suspend fun emit(value: InitState) {
        handleState(value)
    }

    suspend fun handleState(state: InitState) {
        when (state) {
            is InitState.Error -> {
                model.updateData(::clearProgress)
                // Either the error or its message may be null, and in both cases nothing is shown,
                // although progress has already been cleared above.
                val message = state.error?.message
                if (message != null) {
                    model.notifier.showError(message)
                }
            }
            is InitState.Failure -> {
                val message = state.error.message
                model.updateError(OrderEntryRepo.OrderEntryInitializationException(message))
            }
            is InitState.Loading -> {
                model.updateData(::showProgress)
            }
            is InitState.Ready -> {
                model.updateData(::clearSuccess)
                model.reset(CreateCashOrderViewModel.Event.Ready)
            }
        }
    }
}
