/*
 * Maps a flow of view-model Period to a flow of HistoryPeriod. Each collect call collects the
 * source again and wraps the caller's collector in PeriodFlowCollector2, which converts every
 * item.
 */
package com.fenvetro.aurora.mobile.android.presentation.history

import com.fenvetro.aurora.mobile.android.repos.history.model.HistoryPeriod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PeriodFlowMap2(private val periods: Flow<HistoryViewModel.Period>) : Flow<HistoryPeriod> {
    override suspend fun collect(collector: FlowCollector<HistoryPeriod>) {
        periods.collect(PeriodFlowCollector2(collector))
    }
}
