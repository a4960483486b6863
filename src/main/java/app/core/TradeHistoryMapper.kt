/*
 * Converts trade-history records from the platform's transfer objects into the app's own history
 * model. toTradeHistoryData reads every field of a TradeHistoryTO, turns the time into a Date and
 * passes each long-encoded amount through fromLong. It hands the side, the position effect and the
 * commission list to the three helpers. Both enum mappers throw IllegalArgumentException on any
 * constant they do not list, so one unrecognised value fails the whole trade rather than giving a
 * partial record.
 */
package app.core

import com.fenvetro.aurora.mobile.android.repos.account.converters.toCurrencyData
import com.fenvetro.aurora.mobile.android.repos.history.model.CommissionData
import com.fenvetro.aurora.mobile.android.repos.history.model.PositionEffectData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeHistoryData
import com.fenvetro.aurora.mobile.android.repos.history.model.TradeSideData
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum
import com.fenvetro.mobile.dxplatform.api.util.CurrencyValueTO
import com.fenvetro.pipestone.api.util.ListTO
import java.util.Date

/**
 * Each element must be a CurrencyValueTO, or the cast throws ClassCastException; an empty input
 * gives an empty list. The list is pre-sized to values.size and keeps input order, turning each
 * amount through fromLong and each currency through toCurrencyData.
 */
fun toCommissionDataList(values: ListTO<*>): List<CommissionData> {
    val size: Int = values.size
    val list: MutableList<CommissionData> = ArrayList<CommissionData>(size)
    for (item in values) {
        val currencyValue = item as CurrencyValueTO
        val decimal = fromLong(currencyValue.value)
        val data = currencyValue.currency.toCurrencyData()
        list.add(CommissionData(decimal, data))
    }
    return list
}

fun toPositionEffectData(positionEffect: PositionEffectEnum): PositionEffectData {
    if (positionEffect == PositionEffectEnum.UNDEFINED) {
        return PositionEffectData.UNDEFINED
    }
    if (positionEffect == PositionEffectEnum.OPENING) {
        return PositionEffectData.OPENING
    }
    if (positionEffect == PositionEffectEnum.CLOSING) {
        return PositionEffectData.CLOSING
    }
    // Reached only for constants other than UNDEFINED, OPENING and CLOSING.
    throw IllegalArgumentException("PositionEffectEnum " + positionEffect + " is not supported yet")
}

fun toTradeHistoryData(trade: TradeHistoryTO): TradeHistoryData {
    val time = trade.time
    // java.util.Date takes milliseconds since the epoch, so trade.time must already be in that
    // unit.
    val date = Date(time)
    val tradeId = trade.tradeIdentifier
    val accountId = trade.accountId
    val orderChainId = trade.orderChainIdentifier
    val symbol = trade.symbol
    val tradeCode = trade.tradeCode
    val tradeSideData = toTradeSideData(trade.tradeSide)
    val positionEffectData = toPositionEffectData(trade.positionEffect)
    val quantity = fromLong(trade.quantity)
    val fillPrice = fromLong(trade.fillPrice)
    val fullCost = fromLong(trade.fullCost)
    val fullCostCurrencyData = trade.fullCostCurrency.toCurrencyData()
    val commissionList = toCommissionDataList(trade.commissions)
    val settledPl = fromLong(trade.settledPL)
    val settledPlPips = fromLong(trade.settledPlPips)
    val instrumentData = trade.instrument.toInstrumentData()
    val size = fromLong(trade.size)
    // Arguments are positional, so this order must match TradeHistoryData's constructor parameters
    // exactly; swapping two values of the same type, such as quantity and fillPrice, would still
    // compile.
    return TradeHistoryData(
        date,
        tradeId,
        accountId,
        orderChainId,
        symbol,
        tradeCode,
        tradeSideData,
        positionEffectData,
        quantity,
        fillPrice,
        fullCost,
        fullCostCurrencyData,
        commissionList,
        settledPl,
        settledPlPips,
        instrumentData,
        size
    )
}

/**
 * Each of the seven listed TradeSideEnum constants maps to the TradeSideData constant of the same
 * name; any other value reaches the throw at the end.
 */
fun toTradeSideData(tradeSide: TradeSideEnum): TradeSideData {
    if (tradeSide == TradeSideEnum.BUY) {
        return TradeSideData.BUY
    }
    if (tradeSide == TradeSideEnum.BUY_TO_OPEN) {
        return TradeSideData.BUY_TO_OPEN
    }
    if (tradeSide == TradeSideEnum.BUY_TO_CLOSE) {
        return TradeSideData.BUY_TO_CLOSE
    }
    if (tradeSide == TradeSideEnum.SELL) {
        return TradeSideData.SELL
    }
    if (tradeSide == TradeSideEnum.SELL_TO_OPEN) {
        return TradeSideData.SELL_TO_OPEN
    }
    if (tradeSide == TradeSideEnum.SELL_TO_CLOSE) {
        return TradeSideData.SELL_TO_CLOSE
    }
    if (tradeSide == TradeSideEnum.UNDEFINED) {
        return TradeSideData.UNDEFINED
    }
    throw IllegalArgumentException("TradeSideEnum " + tradeSide + " is not supported yet")
}
