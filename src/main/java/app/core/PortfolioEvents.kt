/*
 * Groups portfolio analytics events that share a default display-mode parameter.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events

object PortfolioEvents {
    /**
     * PortfolioCloseFinishEvent attaches this pair, so close-finish events always report the
     * SINGLE display mode.
     */
    private val DEFAULT_MODE: Pair<String, String> = "mode" to Events.Portfolio.DisplayMode.SINGLE.value

    val defaultModePair: Pair<String, String>
        get() = DEFAULT_MODE

    class PortfolioCloseFinishEvent(instrument: String, code: String) :
        SoftButtonOkResultEvent(
            "portfolio_orders_item_close_finish",
            "instrument" to instrument,
            "code" to code,
            PortfolioEvents.defaultModePair,
        )
}
