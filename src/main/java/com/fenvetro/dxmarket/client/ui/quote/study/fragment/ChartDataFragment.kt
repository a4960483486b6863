/*
 * Finds the code of the selected account once the view exists and puts it on each
 * AccountLabelEvent passing through the fragment. Events handled before onViewCreated carry a null
 * label.
 */
package com.fenvetro.dxmarket.client.ui.quote.study.fragment

import android.os.Bundle
import android.view.View
import app.core.AbstractEmptyView
import app.core.AccountLabelEvent
import app.core.ChartStudyPresenter
import app.core.UiEvent
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

abstract class ChartDataFragment(
    private val chartDataHolder: ChartStudyPresenter
) : AbstractEmptyView() {

    private var accountLabel: String? = null

    override fun handleEvent(event: UiEvent): Boolean {
        if (event is AccountLabelEvent) event.setAccountLabel(accountLabel)
        return super.handleEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // runBlocking holds the calling thread until the selected-account flow emits or ends. A
        // missing id becomes -1 before the lookup. A null provider or an unknown account leaves
        // the label null.
        accountLabel = AccountModelDataHolder(chartDataHolder.host).run {
            accountProvider?.findAccount(runBlocking { host.getSelectedAccountId().firstOrNull() } ?: -1)?.key?.code
        }
    }
}
