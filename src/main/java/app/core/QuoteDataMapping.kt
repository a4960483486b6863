package app.core

import com.fenvetro.aurora.mobile.android.repos.instrument.model.InstrumentSearchData
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteData
import com.fenvetro.aurora.mobile.android.repos.instrument.model.QuoteRequestData
import com.fenvetro.aurora.mobile.android.repos.instrument.model.StatisticsPeriodData
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.StatisticsPeriodEnum
import com.fenvetro.pipestone.api.util.DecimalMapTO
import com.fenvetro.pipestone.common.api.Decimal
import java.util.Date

/**
 * The server's quote as the app's QuoteData: raw decimals become client decimals, timestamps
 * dates, and the per-period changes are keyed by period (a map slot is the period's code).
 */
fun QuoteTO.toQuoteData(): QuoteData = QuoteData(
    instrument = instrument.toInstrumentData(),
    bidDirection = bidDirection.toDirection(),
    askDirection = askDirection.toDirection(),
    lastDirection = lastDirection.toDirection(),
    bidTimestamp = Date(bidTimestamp),
    askTimestamp = Date(askTimestamp),
    lastTimestamp = Date(lastTimestamp),
    priceChanges = priceChanges.toPeriodChanges(),
    bid = bid.toClientDecimal(),
    ask = ask.toClientDecimal(),
    last = last.toClientDecimal(),
    bidVolume = bidVolume.toClientDecimal(),
    askVolume = askVolume.toClientDecimal(),
    lastVolume = lastVolume.toClientDecimal(),
    percentChange = percentChange.toClientDecimal(),
    netChange = netChange.toClientDecimal(),
    spread = spread.toClientDecimal(),
    dailyHigh = dailyHigh.toClientDecimal(),
    dailyLow = dailyLow.toClientDecimal(),
    dayVolume = dayVolume.toClientDecimal(),
    dayTurnover = dayTurnover.toClientDecimal(),
    highLimitPrice = highLimitPrice.toClientDecimal(),
    lowLimitPrice = lowLimitPrice.toClientDecimal(),
    settlementPrice = settlementPrice.toClientDecimal(),
    openPrice = openPrice.toClientDecimal(),
    closePrice = closePrice.toClientDecimal(),
    dayClosePrice = dayClosePrice.toClientDecimal(),
    midPrice = midPrice.toClientDecimal()
)

private fun QuoteDirection?.toDirection(): QuoteData.Direction = when (this) {
    QuoteDirection.UP -> QuoteData.Direction.UP
    QuoteDirection.DOWN -> QuoteData.Direction.DOWN
    else -> QuoteData.Direction.UNDEFINED
}

private fun DecimalMapTO<*>?.toPeriodChanges(): Map<StatisticsPeriodData, ClientDecimal> {
    val slots = this?.values ?: return emptyMap()
    return StatisticsPeriodEnum.values
        .filter { it.code < slots.size && slots[it.code] != 0L }
        .associate { period ->
            val key = StatisticsPeriodData.values().firstOrNull { it.name == period.name } ?: StatisticsPeriodData.UNDEFINED
            key to slots[period.code].toClientDecimal()
        }
}

/**
 * The quote request of one symbol; quantity and lot size are sent as the platform's raw decimal
 * (0 when not given).
 */
object QuoteRequestMapper {
    fun toSingleQuoteRequest(data: QuoteRequestData): SingleQuoteRequestTO = SingleQuoteRequestTO().apply {
        symbol = data.symbol
        quantity = data.quantity.toRawDecimal()
        lotSize = data.lotSize.toRawDecimal()
    }
}

/** A finite client decimal as the platform's raw long decimal; anything else is 0. */
fun ClientDecimal?.toRawDecimal(): Long =
    (this as? DecimalNumber)?.value?.toPlainString()?.let(Decimal::parse) ?: 0L

/** The server's instrument as a search result: symbol, name and description. */
fun InstrumentTO.toInstrument(): InstrumentSearchData =
    InstrumentSearchData(symbol = symbol, name = name ?: "", description = description ?: "")
