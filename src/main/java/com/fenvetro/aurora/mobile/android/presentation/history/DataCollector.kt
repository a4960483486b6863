/*
 * Forwards every Data value collected from a flow into the view model by passing it to vm.data.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import kotlinx.coroutines.flow.FlowCollector

internal class DataCollector(private val vm: HistoryViewModel) : FlowCollector<HistoryViewModel.Data> {
    override suspend fun emit(value: HistoryViewModel.Data) {
        vm.data(value)
    }
}
