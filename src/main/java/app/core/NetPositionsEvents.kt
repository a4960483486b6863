/*
 * Groups net-mode portfolio analytics events; the close-finish event carries instrument, code and
 * the shared mode pair.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Portfolio.DisplayMode

object NetPositionsEvents {
    class PositionCloseFinishEvent(
        instrument: String,
        code: String,
    ) : SoftButtonOkResultEvent(
            "portfolio_positions_item_close_finish",
            PairFactory.of("instrument", instrument),
            PairFactory.of("code", code),
            modePair,
        )

    /**
     * Fixed pair tagging these events with the net display mode.
     */
    val modePair = PairFactory.of("mode", DisplayMode.NET.value)
}
