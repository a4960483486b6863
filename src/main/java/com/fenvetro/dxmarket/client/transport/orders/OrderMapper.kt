/*
 * Maps an API OrderTO into the client OrderData field by field. Decimals go through
 * toClientDecimal, the instrument through toInstrumentData, and type, expiration and status
 * through the fromApi lookups. JvmName makes Java callers see these functions in class
 * OrderMapper.
 */
@file:JvmName("OrderMapper")

package com.fenvetro.dxmarket.client.transport.orders

import app.core.OrderData
import app.core.toClientDecimal
import app.core.toInstrumentData
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * Stop loss and take profit prices are read from their nested objects.
 */
fun OrderTO.toOrderData() = OrderData(
    id = orderId,
    chainId = orderChainId,
    instrumentData = instrument.toInstrumentData(),
    size = size.toClientDecimal(),
    remainingSize = remainingSize.toClientDecimal(),
    accountId = accountKey.id,
    groupId = orderGroupId,
    price = price.toClientDecimal(),
    orderType = OrderType.fromApiType(type),
    expiration = OrderExpirationType.fromApiType(expirationEnum),
    status = OrderStatus.fromApiStatus(status),
    slPrice = stopLoss.price.toClientDecimal(),
    tpPrice = takeProfit.price.toClientDecimal(),
    changedTime = changedTime,
)
