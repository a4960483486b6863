/*
 * Converts order data between the platform API's transport types and the app's OrderData model, in
 * both directions. Inbound enum mappers translate expiration, status and type constant by
 * constant, and any constant they don't list becomes UNDEFINED. toOrderData builds a whole
 * OrderData from an OrderTO by running these mappers and the epoch-millisecond converter on its
 * fields. Outbound helpers turn model types and expirations back into API enums. The two time
 * helpers convert between epoch milliseconds and LocalDateTime using the system's offset at the
 * moment of the call.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.converters.toAccountKey
import com.fenvetro.aurora.mobile.android.repos.order.model.OrderData
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import java.time.LocalDateTime
import java.time.OffsetDateTime

/**
 * The else branch means an API constant missing from this list maps to UNDEFINED instead of
 * failing.
 */
fun OrderExpirationEnum.toDataExpiration(): OrderData.Expiration = when (this) {
    OrderExpirationEnum.UNDEFINED -> OrderData.Expiration.UNDEFINED
    OrderExpirationEnum.DAY -> OrderData.Expiration.DAY
    OrderExpirationEnum.GTC -> OrderData.Expiration.GTC
    OrderExpirationEnum.IOC -> OrderData.Expiration.IOC
    OrderExpirationEnum.FOK -> OrderData.Expiration.FOK
    OrderExpirationEnum.GTD -> OrderData.Expiration.GTD
    OrderExpirationEnum.SESSION -> OrderData.Expiration.SESSION
    OrderExpirationEnum.FAK -> OrderData.Expiration.FAK
    OrderExpirationEnum.KEEP_REMAINDER -> OrderData.Expiration.KEEP_REMAINDER
    OrderExpirationEnum.CONDITIONAL -> OrderData.Expiration.CONDITIONAL
    else -> OrderData.Expiration.UNDEFINED
}

fun OrderStatusEnum.toDataStatus(): OrderData.Status = when (this) {
    OrderStatusEnum.UNDEFINED -> OrderData.Status.UNDEFINED
    OrderStatusEnum.SENDING -> OrderData.Status.SENDING
    OrderStatusEnum.PENDING -> OrderData.Status.PENDING
    OrderStatusEnum.WORKING -> OrderData.Status.WORKING
    OrderStatusEnum.CANCELING -> OrderData.Status.CANCELING
    OrderStatusEnum.CANCELED -> OrderData.Status.CANCELED
    OrderStatusEnum.FILLED -> OrderData.Status.FILLED
    OrderStatusEnum.REJECTED -> OrderData.Status.REJECTED
    OrderStatusEnum.EXPIRED -> OrderData.Status.EXPIRED
    OrderStatusEnum.EXECUTING -> OrderData.Status.EXECUTING
    else -> OrderData.Status.UNDEFINED
}

/**
 * Plain, strict and cash variants collapse into one model type, so CASH_MARKET and MARKET_STRICT
 * both become MARKET and the variant is lost.
 */
fun OrderEntryTypeEnum.toDataType(): OrderData.Type = when (this) {
    OrderEntryTypeEnum.MARKET, OrderEntryTypeEnum.MARKET_STRICT, OrderEntryTypeEnum.CASH_MARKET -> OrderData.Type.MARKET
    OrderEntryTypeEnum.LIMIT, OrderEntryTypeEnum.LIMIT_STRICT, OrderEntryTypeEnum.CASH_LIMIT -> OrderData.Type.LIMIT
    OrderEntryTypeEnum.STOP, OrderEntryTypeEnum.STOP_STRICT, OrderEntryTypeEnum.CASH_STOP -> OrderData.Type.STOP
    OrderEntryTypeEnum.TRAIL_STOP -> OrderData.Type.TRAIL_STOP
    else -> OrderData.Type.UNDEFINED
}

fun OrderEntryTypeTO.toDataTypeFromEntry(): OrderData.Type = type.toDataType()

/**
 * Unlike the entry-type mapping, this one keeps CANCEL, STOP_LIMIT and TRAIL_STOP_LIMIT as
 * separate model types.
 */
fun OrderTypeEnum.toDataOrderType(): OrderData.Type = when (this) {
    OrderTypeEnum.UNDEFINED -> OrderData.Type.UNDEFINED
    OrderTypeEnum.MARKET -> OrderData.Type.MARKET
    OrderTypeEnum.CANCEL -> OrderData.Type.CANCEL
    OrderTypeEnum.LIMIT -> OrderData.Type.LIMIT
    OrderTypeEnum.STOP -> OrderData.Type.STOP
    OrderTypeEnum.STOP_LIMIT -> OrderData.Type.STOP_LIMIT
    OrderTypeEnum.TRAIL_STOP -> OrderData.Type.TRAIL_STOP
    OrderTypeEnum.TRAIL_STOP_LIMIT -> OrderData.Type.TRAIL_STOP_LIMIT
    else -> OrderData.Type.UNDEFINED
}

/**
 * The constructor arguments are positional, so their order must follow the OrderData constructor's
 * parameter order.
 */
fun OrderTO.toOrderData(): OrderData {
    val orderId = orderId
    val chainId = orderChainId
    // An empty id is treated as absent
    val oco = orderGroupId.takeIf { it.isNotEmpty() }
    val accountKey = accountKey.toAccountKey()
    val instrument = instrument.toInstrumentData()
    val quantity = fromLong(quantity)
    val remaining = fromLong(remainingSize)
    val price = fromLong(price)
    // The safe cast yields null whenever fromLong's result is not a DecimalNumber, so headPrice
    // (from the stop loss) and tailPrice (from the take profit) are nullable.
    val headPrice = fromLong(stopLoss.price) as? DecimalNumber
    val tailPrice = fromLong(takeProfit.price) as? DecimalNumber
    val timestamp = changedTime
    val status = status.toDataStatus()
    val type = type.toDataOrderType()
    val expiration = expirationEnum.toDataExpiration()
    // The expiry instant is read in the system's current offset, through toLocalDateTime below.
    val validUntil = expireAt.toLocalDateTime()
    return OrderData(
        orderId,
        chainId,
        oco,
        accountKey,
        instrument,
        quantity,
        remaining,
        price,
        type,
        expiration,
        validUntil,
        status,
        headPrice,
        tailPrice,
        timestamp
    )
}

/**
 * Only MARKET, LIMIT and STOP have entry forms, so TRAIL_STOP becomes UNDEFINED here even though
 * toDataType maps it in the other direction.
 */
fun OrderData.Type.toEntryTypeEnum(isStrict: Boolean): OrderEntryTypeEnum = when (this) {
    OrderData.Type.MARKET -> if (isStrict) OrderEntryTypeEnum.MARKET_STRICT else OrderEntryTypeEnum.MARKET
    OrderData.Type.LIMIT -> if (isStrict) OrderEntryTypeEnum.LIMIT_STRICT else OrderEntryTypeEnum.LIMIT
    OrderData.Type.STOP -> if (isStrict) OrderEntryTypeEnum.STOP_STRICT else OrderEntryTypeEnum.STOP
    else -> OrderEntryTypeEnum.UNDEFINED
}

/**
 * Strict is the default, so a round trip turns CASH_MARKET into MARKET and then into
 * MARKET_STRICT.
 */
fun OrderData.Type.toEntryTypeTO(isStrict: Boolean = true): OrderEntryTypeTO {
    val to = OrderEntryTypeTO()
    to.type = toEntryTypeEnum(isStrict)
    return to
}

/**
 * For example, 1500 ms gives seconds = 1 and nanos = 500 × 1,000,000 = 500,000,000.
 */
fun Long.toLocalDateTime(): LocalDateTime {
    val seconds = this / 1000
    val nanos = (this % 1000 * 1_000_000).toInt()
    // The offset comes from the current moment, not from the moment being converted.
    return LocalDateTime.ofEpochSecond(seconds, nanos, OffsetDateTime.now().offset)
}

/**
 * The reverse of the example above: 500,000,000 nanos / 1,000,000 = 500, and 1 × 1000 + 500 =
 * 1500. Any precision below a millisecond is dropped by the integer division.
 */
fun LocalDateTime.toEpochMillis(): Long {
    val seconds = toEpochSecond(OffsetDateTime.now().offset)
    return seconds * 1000 + nano / 1_000_000
}

/**
 * This when has no else, so it stays exhaustive: adding a model constant stops compilation until
 * the constant is mapped here.
 */
fun OrderData.Expiration.toExpirationEnum(): OrderExpirationEnum = when (this) {
    OrderData.Expiration.UNDEFINED -> OrderExpirationEnum.UNDEFINED
    OrderData.Expiration.DAY -> OrderExpirationEnum.DAY
    OrderData.Expiration.GTC -> OrderExpirationEnum.GTC
    OrderData.Expiration.IOC -> OrderExpirationEnum.IOC
    OrderData.Expiration.FOK -> OrderExpirationEnum.FOK
    OrderData.Expiration.GTD -> OrderExpirationEnum.GTD
    OrderData.Expiration.SESSION -> OrderExpirationEnum.SESSION
    OrderData.Expiration.FAK -> OrderExpirationEnum.FAK
    OrderData.Expiration.KEEP_REMAINDER -> OrderExpirationEnum.KEEP_REMAINDER
    OrderData.Expiration.CONDITIONAL -> OrderExpirationEnum.CONDITIONAL
}
