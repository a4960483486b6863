package app.core

import com.fenvetro.aurora.mobile.android.repos.history.model.OrderHistoryData
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.history.OrderHistoryTO

/**
 * Only the two operations matched below map to a side; every other operation, including any
 * constant added later, falls through to UNDEFINED instead of failing.
 */
fun OrderOperationEnum.toSide(): OrderHistoryData.Side {
    return when (this) {
        OrderOperationEnum.w -> OrderHistoryData.Side.BUY
        OrderOperationEnum.x -> OrderHistoryData.Side.SELL
        else -> OrderHistoryData.Side.UNDEFINED
    }
}

/**
 * Maps each history status constant to its client status by name. Any constant not listed falls to
 * UNDEFINED, so a new server status shows as undefined until a branch is added here.
 */
fun OrderHistoryStatusEnum.toStatus(): OrderHistoryData.Status {
    return when (this) {
        // This constant maps to UNDEFINED explicitly, so it cannot be told apart from an unlisted
        // one after mapping.
        OrderHistoryStatusEnum.w -> OrderHistoryData.Status.UNDEFINED
        OrderHistoryStatusEnum.x -> OrderHistoryData.Status.ORDER_PLACED
        OrderHistoryStatusEnum.y -> OrderHistoryData.Status.ORDER_TRIGGERED
        OrderHistoryStatusEnum.z -> OrderHistoryData.Status.ORDER_WORKING
        OrderHistoryStatusEnum.A -> OrderHistoryData.Status.ORDER_PENDING
        OrderHistoryStatusEnum.B -> OrderHistoryData.Status.ORDER_MODIFIED
        OrderHistoryStatusEnum.C -> OrderHistoryData.Status.ORDER_MODIFICATION_REJECTED
        OrderHistoryStatusEnum.D -> OrderHistoryData.Status.ORDER_REJECTED
        OrderHistoryStatusEnum.E -> OrderHistoryData.Status.ORDER_CANCELLED
        OrderHistoryStatusEnum.F -> OrderHistoryData.Status.ORDER_EXPIRED
        OrderHistoryStatusEnum.G -> OrderHistoryData.Status.ORDER_CANCELLATION_REJECTED
        OrderHistoryStatusEnum.H -> OrderHistoryData.Status.DIRECT_EXCHANGE_ORDER_FILLED
        OrderHistoryStatusEnum.I -> OrderHistoryData.Status.ORDER_PARTIALLY_FILLED
        OrderHistoryStatusEnum.J -> OrderHistoryData.Status.TAKE_PROFIT_MODIFIED
        OrderHistoryStatusEnum.K -> OrderHistoryData.Status.STOP_LOSS_MODIFIED
        OrderHistoryStatusEnum.L -> OrderHistoryData.Status.TAKE_PROFIT_ATTACHED
        OrderHistoryStatusEnum.M -> OrderHistoryData.Status.STOP_LOSS_ATTACHED
        OrderHistoryStatusEnum.N -> OrderHistoryData.Status.STOP_LOSS_REMOVED
        OrderHistoryStatusEnum.O -> OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED
        OrderHistoryStatusEnum.P -> OrderHistoryData.Status.TAKE_PROFIT_REMOVED
        OrderHistoryStatusEnum.Q -> OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED
        OrderHistoryStatusEnum.R -> OrderHistoryData.Status.TAKE_PROFIT_TRIGGERED
        OrderHistoryStatusEnum.S -> OrderHistoryData.Status.STOP_LOSS_TRIGGERED
        OrderHistoryStatusEnum.T -> OrderHistoryData.Status.STOP_LOSS_PENDING
        OrderHistoryStatusEnum.U -> OrderHistoryData.Status.TAKE_PROFIT_PENDING
        OrderHistoryStatusEnum.V -> OrderHistoryData.Status.STOP_LOSS_REJECTED
        OrderHistoryStatusEnum.W -> OrderHistoryData.Status.TAKE_PROFIT_REJECTED
        OrderHistoryStatusEnum.X -> OrderHistoryData.Status.POSITION_OPENED
        OrderHistoryStatusEnum.Z -> OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED
        OrderHistoryStatusEnum.a0 -> OrderHistoryData.Status.POSITION_CLOSED
        OrderHistoryStatusEnum.c0 -> OrderHistoryData.Status.POSITION_CLOSING_PENDING
        OrderHistoryStatusEnum.d0 -> OrderHistoryData.Status.POSITION_CLOSING_REJECTED
        OrderHistoryStatusEnum.e0 -> OrderHistoryData.Status.POSITION_CLOSED_BY_TAKE_PROFIT
        OrderHistoryStatusEnum.f0 -> OrderHistoryData.Status.POSITION_CLOSED_BY_STOP_LOSS
        OrderHistoryStatusEnum.g0 -> OrderHistoryData.Status.POSITION_CLOSED_VIA_CLOSE_BY
        OrderHistoryStatusEnum.h0 -> OrderHistoryData.Status.POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY
        // These branches are out of alphabetical order but a when on enum constants matches by
        // identity, so their position changes nothing.
        OrderHistoryStatusEnum.Y -> OrderHistoryData.Status.POSITION_INCREASED
        OrderHistoryStatusEnum.b0 -> OrderHistoryData.Status.POSITION_DECREASED
        OrderHistoryStatusEnum.i0 -> OrderHistoryData.Status.POSITION_REVERTED
        OrderHistoryStatusEnum.k0 -> OrderHistoryData.Status.ORDER_PLACED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.l0 -> OrderHistoryData.Status.POSITION_CLOSED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.m0 -> OrderHistoryData.Status.ORDER_CANCELLED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.n0 -> OrderHistoryData.Status.ORDER_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.o0 -> OrderHistoryData.Status.POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.p0 -> OrderHistoryData.Status.STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.q0 -> OrderHistoryData.Status.TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.r0 -> OrderHistoryData.Status.ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.t0 -> OrderHistoryData.Status.STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.u0 -> OrderHistoryData.Status.STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.s0 -> OrderHistoryData.Status.TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION
        OrderHistoryStatusEnum.v0 -> OrderHistoryData.Status.TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION
        else -> OrderHistoryData.Status.UNDEFINED
    }
}

/**
 * Builds the client record from the transfer object. Every quantity and price passes through
 * DecimalFormatter.toClientDecimal, so all numeric fields share one client decimal form.
 */
fun OrderHistoryTO.toOrderHistoryData(): OrderHistoryData {
    return OrderHistoryData(
        id = id,
        orderChainIdentifier = a0(),
        instrument = instrument.toShortData(),
        status = status.toStatus(),
        type = type.toDataOrderType(),
        side = side.toSide(),
        quantity = DecimalFormatter.toClientDecimal(d0()),
        filledQuantity = DecimalFormatter.toClientDecimal(U()),
        stopLossPrice = DecimalFormatter.toClientDecimal(l0()),
        takeProfitPrice = DecimalFormatter.toClientDecimal(n0()),
        limitPrice = DecimalFormatter.toClientDecimal(b0()),
        fillPrice = DecimalFormatter.toClientDecimal(S()),
        rejectReason = h0().message,
        quantityInLots = DecimalFormatter.toClientDecimal(f0()),
        closePL = DecimalFormatter.toClientDecimal(P()),
        lastStatusChange = Y(),
        liquidationMessage = liquidationMessage
    )
}
