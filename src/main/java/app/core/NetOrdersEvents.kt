/*
 * Builds the analytics event for a finished close of a portfolio order item, carrying the
 * instrument, a code and the net display mode.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode

object NetOrdersEvents {
    class PortfolioOrdersCloseFinishEvent(instrument: String, code: String) : SoftButtonOkResultEvent(
        "portfolio_orders_item_close_finish",
        "instrument" to instrument,
        "code" to code,
        defaultMode
    )

    val defaultMode = "mode" to DisplayMode.NET.value
}
