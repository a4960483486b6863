package app.core

import com.fenvetro.aurora.mobile.model.order_form.NewOrderDurationType
import com.fenvetro.aurora.mobile.model.order_form.NewOrderType

/**
 * Opens the order form for a symbol: symbol, buy side, price, order type, duration type and the
 * size (null when none is chosen), as the trading screen's OpenTrade label carries them.
 */
typealias OpenTradingFunction = (
    symbol: String,
    isBuy: Boolean,
    price: DecimalValue,
    orderType: NewOrderType,
    durationType: NewOrderDurationType,
    size: DecimalValue?,
) -> Unit
