package com.fenvetro.dxmarket.client.transport.events

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal

/**
 * A prop-firm account was liquidated: its drawdown limit was hit or its phase target reached.
 * [amount] is the level, in percent or in [currency] as [unitType] says.
 */
data class PropAccountLiquidationEventData(
    val currency: String,
    val amount: ClientDecimal,
    val liquidationType: LiquidationType,
    val unitType: UnitType,
    val eventType: EventType,
    val time: Long,
) : EventData(eventType, time) {

    enum class LiquidationType {
        DRAWDOWN,
        TARGET,
        UNDEFINED,
    }

    enum class UnitType {
        PERCENT,
        CURRENCY,
        UNDEFINED,
    }
}
