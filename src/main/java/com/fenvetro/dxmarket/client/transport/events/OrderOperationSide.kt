package com.fenvetro.dxmarket.client.transport.events

/**
 * Side of the order an event reports.
 */
enum class OrderOperationSide {
    BUY,
    SELL,
    UNDEFINED,
}
