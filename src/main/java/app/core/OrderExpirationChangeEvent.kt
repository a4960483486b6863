package app.core

import com.fenvetro.aurora.mobile.android.analytics.Events.Order.Create.Expiration.Item

/**
 * Event name: order_entry_expiration_change

 * @param instrumentSymbol Instrument symbol
 *
 * @param value Value of new expiration type
 *
 * @param previous Value of previous expiration type
 */
class OrderExpirationChangeEvent(
    instrumentSymbol: String,
    value: Item,
    previous: Item
) : AnalyticsEvent(
    name = "order_entry_expiration_change",
    params = arrayOf(
        "instrument" to instrumentSymbol,
        "value" to value.value,
        "previous" to previous.value
    )
)
