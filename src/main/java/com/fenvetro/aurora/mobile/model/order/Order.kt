/*
 * Models one working order from the server, with its instrument, state, size and price, optional
 * stop loss and take profit, and enums for status and type.
 */
package com.fenvetro.aurora.mobile.model.order

import app.core.DecimalValue
import app.core.InstrumentInfo
import app.core.ProtectionOrder

/** A working order, as OrderMappings makes it from the server's OrderTO. */
data class Order(
    val id: String,
    val groupId: String?,
    val instrument: InstrumentInfo,
    val isClosed: Boolean,
    val status: Status,
    val size: DecimalValue,
    val price: DecimalValue,
    val type: Type,
    val stopLoss: ProtectionOrder?,
    val takeProfit: ProtectionOrder?,
) {
    /**
     * Read from status on each access; as a body property it plays no part in equals or copy.
     */
    val isFilled: Boolean get() = status == Status.FILLED

    enum class Status { SENDING, PENDING, WORKING, CANCELING, CANCELED, FILLED, REJECTED, EXPIRED, EXECUTING, UNDEFINED }

    enum class Type { CANCEL, MARKET, LIMIT, STOP, STOP_LIMIT, TRAIL_STOP, TRAIL_STOP_LIMIT, UNDEFINED }
}
