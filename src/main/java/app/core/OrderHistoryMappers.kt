/*
 * Turns order-history transfer objects from the platform API into the app's OrderHistoryData
 * model. toOrderHistoryData builds one record per OrderHistoryTO, passing its enum fields through
 * toSide and toStatus here, and its instrument, type and Long-valued amounts through
 * toInstrumentData, toDataOrderType and fromLong. Both enum mappings fall back to UNDEFINED for
 * any value they do not list instead of throwing, so an unknown API value still yields a record.
 * These are pure extension functions with no shared state, so they can be called in any order.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO

/**
 * Maps BUY and SELL to the Side constants of the same name; every other OrderOperationEnum value
 * becomes Side.UNDEFINED. For example, SELL gives Side.SELL.
 */
fun OrderOperationEnum.toSide(): OrderHistoryData.Side {
    // The else branch keeps this when expression exhaustive, so it still compiles if
    // OrderOperationEnum gains constants, but those new constants map to UNDEFINED.
    return when (this) {
        OrderOperationEnum.BUY -> OrderHistoryData.Side.BUY
        OrderOperationEnum.SELL -> OrderHistoryData.Side.SELL
        else -> OrderHistoryData.Side.UNDEFINED
    }
}

/**
 * Maps each listed API status to the Status constant with the same name. Any constant not listed
 * falls to the else branch and becomes UNDEFINED. A status added to both enums therefore needs a
 * new branch here, or its records silently show as UNDEFINED.
 */
fun OrderHistoryStatusEnum.toStatus(): OrderHistoryData.Status {
    return when (this) {
        // The explicit UNDEFINED branch gives the same result as the else fallback.
        OrderHistoryStatusEnum.UNDEFINED -> OrderHistoryData.Status.UNDEFINED
        OrderHistoryStatusEnum.ORDER_PLACED -> OrderHistoryData.Status.ORDER_PLACED
        OrderHistoryStatusEnum.ORDER_TRIGGERED -> OrderHistoryData.Status.ORDER_TRIGGERED
        OrderHistoryStatusEnum.ORDER_WORKING -> OrderHistoryData.Status.ORDER_WORKING
        OrderHistoryStatusEnum.ORDER_PENDING -> OrderHistoryData.Status.ORDER_PENDING
        OrderHistoryStatusEnum.ORDER_MODIFIED -> OrderHistoryData.Status.ORDER_MODIFIED
        OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED -> OrderHistoryData.Status.ORDER_MODIFICATION_REJECTED
        OrderHistoryStatusEnum.ORDER_REJECTED -> OrderHistoryData.Status.ORDER_REJECTED
        OrderHistoryStatusEnum.ORDER_CANCELLED -> OrderHistoryData.Status.ORDER_CANCELLED
        OrderHistoryStatusEnum.ORDER_EXPIRED -> OrderHistoryData.Status.ORDER_EXPIRED
        OrderHistoryStatusEnum.ORDER_CANCELLATION_REJECTED -> OrderHistoryData.Status.ORDER_CANCELLATION_REJECTED
        OrderHistoryStatusEnum.DIRECT_EXCHANGE_ORDER_FILLED -> OrderHistoryData.Status.DIRECT_EXCHANGE_ORDER_FILLED
        OrderHistoryStatusEnum.ORDER_PARTIALLY_FILLED -> OrderHistoryData.Status.ORDER_PARTIALLY_FILLED
        OrderHistoryStatusEnum.TAKE_PROFIT_MODIFIED -> OrderHistoryData.Status.TAKE_PROFIT_MODIFIED
        OrderHistoryStatusEnum.STOP_LOSS_MODIFIED -> OrderHistoryData.Status.STOP_LOSS_MODIFIED
        OrderHistoryStatusEnum.TAKE_PROFIT_ATTACHED -> OrderHistoryData.Status.TAKE_PROFIT_ATTACHED
        OrderHistoryStatusEnum.STOP_LOSS_ATTACHED -> OrderHistoryData.Status.STOP_LOSS_ATTACHED
        OrderHistoryStatusEnum.STOP_LOSS_REMOVED -> OrderHistoryData.Status.STOP_LOSS_REMOVED
        OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED -> OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED
        OrderHistoryStatusEnum.TAKE_PROFIT_REMOVED -> OrderHistoryData.Status.TAKE_PROFIT_REMOVED
        OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED -> OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED
        OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED -> OrderHistoryData.Status.TAKE_PROFIT_TRIGGERED
        OrderHistoryStatusEnum.STOP_LOSS_TRIGGERED -> OrderHistoryData.Status.STOP_LOSS_TRIGGERED
        OrderHistoryStatusEnum.STOP_LOSS_PENDING -> OrderHistoryData.Status.STOP_LOSS_PENDING
        OrderHistoryStatusEnum.TAKE_PROFIT_PENDING -> OrderHistoryData.Status.TAKE_PROFIT_PENDING
        OrderHistoryStatusEnum.STOP_LOSS_REJECTED -> OrderHistoryData.Status.STOP_LOSS_REJECTED
        OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED -> OrderHistoryData.Status.TAKE_PROFIT_REJECTED
        // Branch order does not affect the result, because when compares by equality and each
        // constant appears only once.
        OrderHistoryStatusEnum.POSITION_OPENED -> OrderHistoryData.Status.POSITION_OPENED
        OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED -> OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED
        OrderHistoryStatusEnum.POSITION_CLOSED -> OrderHistoryData.Status.POSITION_CLOSED
        OrderHistoryStatusEnum.POSITION_CLOSING_PENDING -> OrderHistoryData.Status.POSITION_CLOSING_PENDING
        OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED -> OrderHistoryData.Status.POSITION_CLOSING_REJECTED
        OrderHistoryStatusEnum.POSITION_CLOSED_BY_TAKE_PROFIT -> OrderHistoryData.Status.POSITION_CLOSED_BY_TAKE_PROFIT
        OrderHistoryStatusEnum.POSITION_CLOSED_BY_STOP_LOSS -> OrderHistoryData.Status.POSITION_CLOSED_BY_STOP_LOSS
        OrderHistoryStatusEnum.POSITION_CLOSED_VIA_CLOSE_BY -> OrderHistoryData.Status.POSITION_CLOSED_VIA_CLOSE_BY
        OrderHistoryStatusEnum.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY -> OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY
        OrderHistoryStatusEnum.POSITION_INCREASED -> OrderHistoryData.Status.POSITION_INCREASED
        OrderHistoryStatusEnum.POSITION_DECREASED -> OrderHistoryData.Status.POSITION_DECREASED
        OrderHistoryStatusEnum.POSITION_REVERTED -> OrderHistoryData.Status.POSITION_REVERTED
        // The liquidation variants are separate constants, so each needs its own branch; without
        // one it would not reach its base status and would map to UNDEFINED.
        OrderHistoryStatusEnum.ORDER_PLACED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.ORDER_PLACED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.POSITION_CLOSED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.POSITION_CLOSED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.ORDER_CANCELLED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.ORDER_CANCELLED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.ORDER_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.ORDER_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION -> OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION
        else -> OrderHistoryData.Status.UNDEFINED
    }
}

/**
 * Copies id, orderChainId and lastStatusChange unchanged, keeps only the message of rejectReason,
 * and converts each Long amount with fromLong. It also renames fields: stopLossPrice becomes
 * slPrice, takeProfitPrice becomes tpPrice and closePL becomes closedPL.
 */
fun OrderHistoryTO.toOrderHistoryData(): OrderHistoryData {
    // Named arguments tie each value to its parameter by name, so reordering the constructor
    // cannot quietly swap the several same-typed price fields.
    return OrderHistoryData(
        id = id,
        orderChainId = orderChainId,
        instrument = instrument.toInstrumentData(),
        status = status.toStatus(),
        type = type.toDataOrderType(),
        side = side.toSide(),
        filledQuantity = fromLong(filledQuantity),
        price = fromLong(price),
        fillPrice = fromLong(fillPrice),
        slPrice = fromLong(stopLossPrice),
        tpPrice = fromLong(takeProfitPrice),
        rejectReason = rejectReason.message,
        size = fromLong(size),
        closedPL = fromLong(closePL),
        lastStatusChange = lastStatusChange
    )
}
