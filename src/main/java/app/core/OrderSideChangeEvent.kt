/*
 * Builds an analytics event for an order side change on the given instrument; the new and previous
 * sides are always SELL and BUY.
 */
package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Order.Create.ChangeSide.Side

class OrderSideChangeEvent(
    instrumentSymbol: String
) : AnalyticsEvent(
    "order_entry_side_change",
    "instrument" to instrumentSymbol,
    "value"      to Side.SELL.value,
    "previous"   to Side.BUY.value,
)
