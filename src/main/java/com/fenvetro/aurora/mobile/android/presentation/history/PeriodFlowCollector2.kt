/*
 * Converts each view-model Period into a HistoryPeriod with toHistoryPeriod and emits it
 * downstream, in the same way as PeriodFlowCollector1.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodFlowCollector2(private val downstream: FlowCollector<HistoryPeriod>) : FlowCollector<HistoryViewModel.Period> {
    override suspend fun emit(value: HistoryViewModel.Period) {
        downstream.emit(value.toHistoryPeriod())
    }
}
