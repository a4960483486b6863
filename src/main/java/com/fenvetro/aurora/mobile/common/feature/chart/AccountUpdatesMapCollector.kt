/*
 * Wraps each account it receives in an account chart update and emits it downstream, one update
 * per account.
 */
package com.fenvetro.aurora.mobile.common.feature.chart

import com.fenvetro.aurora.mobile.model.accounts.Account
import kotlinx.coroutines.flow.FlowCollector

internal class AccountUpdatesMapCollector(
  private val collector: FlowCollector<ChartUpdate>,
) : FlowCollector<Account> {
  override suspend fun emit(value: Account) {
    collector.emit(ChartUpdate.AccountUpdate(value))
  }
}
