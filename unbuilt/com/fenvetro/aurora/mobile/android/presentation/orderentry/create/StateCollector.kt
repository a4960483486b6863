package com.fenvetro.aurora.mobile.android.presentation.orderentry.create

import app.core.InitState
import com.fenvetro.aurora.mobile.android.repos.orderentry.OrderEntryRepo
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val model: CreateCashOrderViewModel
) : FlowCollector<InitState> {
    fun clearProgress(it: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return it.copy(
        showProgress = false
    )
    }

    fun showProgress(it: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return it.copy(
        showProgress = true
    )
    }

    fun clearSuccess(it: CreateCashOrderViewModel.Data): CreateCashOrderViewModel.Data {
        return it.copy(
        showProgress = false
    )
    }

    override suspend fun emit(value: InitState) {
        handleState(value)
    }

    suspend fun handleState(v: InitState) {
        when (v) {
            is InitState.Error -> {
                // Progress is cleared before the optional message is shown. An error without a
                // message only hides the progress.
                model.updateData(::clearProgress)
                val message = v.error?.message
                if (message != null) {
                    model.notifier.showError(message)
                }
            }
            is InitState.Failure -> {
                val message = v.error.message
                // A failure goes to the view model's error state as an initialization exception
                // rather than a notifier message.
                model.updateError(OrderEntryRepo.OrderEntryInitializationException(message))
            }
            is InitState.Loading -> {
                model.updateData(::showProgress)
            }
            is InitState.Ready -> {
                model.updateData(::clearSuccess)
                // The progress flag is cleared first, so the Ready event is raised on data that no
                // longer shows progress.
                model.reset(CreateCashOrderViewModel.Event.Ready)
            }
        }
    }
}
