/*
 * Turns a flow of accounts into a flow of chart updates by wrapping the downstream collector in a
 * mapping collector.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountUpdatesFlow(
  private val source: Flow<Account>,
) : Flow<ChartUpdate> {
  override suspend fun collect(collector: FlowCollector<ChartUpdate>) {
    source.collect(AccountUpdatesMapCollector(collector))
  }
}
