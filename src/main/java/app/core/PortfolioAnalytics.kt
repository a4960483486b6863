/*
 * Defines the portfolio close-finish analytics event, which sends instrument, code and a fixed
 * mode pair set to the single display mode.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode

object PortfolioAnalytics {

    /**
     * This pair is built once and shared by every event instance.
     */
    private val defaultModePair: Pair<String, String> = "mode" to DisplayMode.SINGLE.value

    class PositionCloseFinishEvent(instrument: String, code: String) : SoftButtonOkResultEvent("portfolio_positions_item_close_finish",
            "instrument" to instrument,
            "code" to code,
            defaultModePair
    )
}
