@file:JvmName("OrderMapper")

package com.fenvetro.dxmarket.client.transport.orders

import app.core.OrderData2
import app.core.toClientDecimal
import app.core.toInstrumentData
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

/**
 * Maps a transport order onto the client model field by field. Stop loss and take profit are read
 * through their value holders, and the account comes from the account key rather than a direct id.
 */
fun OrderTO.toOrderData() = OrderData2(
    id = orderId,
    chainId = orderChainId,
    instrument = instrument.toInstrumentData(),
    size = size.toClientDecimal(),
    remainingSize = remainingSize.toClientDecimal(),
    accountId = accountKey.accountId,
    groupId = orderGroupId,
    price = price.toClientDecimal(),
    type = OrderType.toOrderType(type),
    expirationType = OrderExpirationType.toExpirationType(expirationEnum),
    status = OrderStatus.toOrderStatus(status),
    stopLossPrice = stopLoss.value.toClientDecimal(),
    takeProfitPrice = takeProfit.value.toClientDecimal(),
    changedTime = changedTime,
)
