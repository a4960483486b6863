/*
 * Converts a platform prop-account liquidation transfer object into
 * PropAccountLiquidationEventData. The two enum helpers translate its liquidation and unit types,
 * and app.core converters translate its level and event type.
 */
package com.fenvetro.dxmarket.client.transport.events

import com.fenvetro.mobile.dxplatform.api.events.prop.PropAccountLiquidationEventTO
import com.fenvetro.mobile.dxplatform.api.events.prop.PropLiquidationTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.prop.UnitTypeEnum

import app.core.toClientDecimal
import app.core.toEventType

/**
 * Any constant other than DRAWDOWN or TARGET maps to UNDEFINED instead of failing.
 */
fun PropLiquidationTypeEnum.toLiquidationType() =
    when (this) {
        PropLiquidationTypeEnum.DRAWDOWN -> PropAccountLiquidationEventData.LiquidationType.DRAWDOWN
        PropLiquidationTypeEnum.TARGET -> PropAccountLiquidationEventData.LiquidationType.TARGET
        else -> PropAccountLiquidationEventData.LiquidationType.UNDEFINED
    }

/**
 * Same pattern as above: only PERCENT and CURRENCY carry over, and any other constant becomes
 * UNDEFINED.
 */
fun UnitTypeEnum.toUnitType() =
    when (this) {
        UnitTypeEnum.PERCENT -> PropAccountLiquidationEventData.UnitType.PERCENT
        UnitTypeEnum.CURRENCY -> PropAccountLiquidationEventData.UnitType.CURRENCY
        else -> PropAccountLiquidationEventData.UnitType.UNDEFINED
    }

/**
 * The named arguments make the renaming visible: unit is stored as currency and targetLevel as
 * amount, while time passes through unchanged.
 */
fun PropAccountLiquidationEventTO.toLiquidationEventData() =
    PropAccountLiquidationEventData(
        currency = unit,
        amount = targetLevel.toClientDecimal(),
        liquidationType = type.toLiquidationType(),
        unitType = unitType.toUnitType(),
        eventType = eventType.toEventType(),
        time = time
    )
