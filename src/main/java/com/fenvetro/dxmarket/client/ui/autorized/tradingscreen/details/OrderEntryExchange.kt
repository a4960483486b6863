package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details

import app.core.ActionHandle
import app.core.CalculatorProvider
import app.core.Feed
import app.core.OrderEntryRules
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO

/**
 * What the order entry of one symbol's screen works with: its symbol, rules, formats, the order
 * editor's feed and action, and whether one-click trading is offered.
 */
interface OrderEntryExchange {
    fun orderEntryType(): OrderEntryTypeTO

    fun orderEntryRules(): OrderEntryRules

    fun symbolDetailsFeed(): Feed

    fun quantityFormatter(): CalculatorProvider

    fun orderEditorPerformer(): ActionHandle

    fun priceFormatter(): CalculatorProvider

    fun symbol(): String

    fun orderEditorFeed(): Feed

    fun isOneClickTradingAvailable(): Boolean
}
