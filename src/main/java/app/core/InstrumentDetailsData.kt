package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO
import com.fenvetro.dxmarket.client.transport.base.DecimalNumber
import com.fenvetro.dxmarket.client.transport.base.ClientDecimal
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId

/**
 * Instrument details the server sends with a symbol's statistics (with the symbol's quote), read by
 * the instrument info widgets. The instrument details widget shows the mapped form
 * ([InstrumentDetailsMapper]): [TieredDetails] or [EmptyDetails].
 */
open class InstrumentDetailsData(
    internal val details: InstrumentDetailsTO,
    internal val quote: QuoteTO = QuoteTO.EMPTY,
    /** Set by the mapper for a cash account: no margin, amounts in the account currency. */
    val isLimited: Boolean = false,
) {
    val symbol: String get() = quote.instrument.symbol ?: ""
    val type: String get() = details.type ?: ""
    /** The instrument's group: the first part of its path in the instrument tree. */
    val group: String get() = (quote.instrument.path ?: "").substringBefore('/')
    val bid: ClientDecimal get() = quote.bid.toClientDecimal()
    val ask: ClientDecimal get() = quote.ask.toClientDecimal()
    /** The day's highest price. */
    val maxBid: ClientDecimal get() = quote.dailyHigh.toClientDecimal()
    val volume: ClientDecimal get() = quote.dayVolume.toClientDecimal()

    /** The margin mode of the instrument's margin rates; empty when it has none. */
    val marginType: String
        get() = marginRates().firstOrNull()?.marginMode?.toString() ?: ""

    /** One over the margin rate (a rate of 0.05 gives 20); zero when the rate is not a number. */
    val leverage: BigDecimal
        get() {
            val rate = (quote.instrument.marginRate.toClientDecimal() as? DecimalNumber)?.value
            return if (rate == null || rate.signum() == 0) BigDecimal.ZERO
            else BigDecimal.ONE.divide(rate, 2, java.math.RoundingMode.HALF_UP)
        }

    internal fun marginRates(): List<MarginRateTO> =
        (quote.instrument.marginRates ?: emptyList<MarginRateTO>()).filterIsInstance<MarginRateTO>()

    /**
     * The ex-dividend adjustments; the ex-date is the transfer time's day in the device's zone. A
     * server that sends none (protocol older than 41) gives the empty, hidden one.
     */
    fun dividends(): ExDividends {
        val dividends = details.exDividendsTO ?: ExDividendsTO.INSTANCE
        return ExDividends(
            symbol = dividends.currencySymbol,
            shortValue = dividends.shortAdjustment.toClientDecimal(),
            longValue = dividends.longAdjustment.toClientDecimal(),
            exDate = Instant.ofEpochMilli(dividends.transferTime).atZone(ZoneId.systemDefault()).toLocalDate(),
            isVisible = dividends.notEmpty
        )
    }

    /**
     * The instrument's financing for each day the server lists, in the server's order; none when
     * the server sends no daily financing.
     */
    fun financingRows(): List<DayFinancing> {
        val financing = details.dailyFinancingTO ?: InstrumentDailyFinancingTO.INSTANCE
        return financing.financingDays.filterIsInstance<DayFinancingTO>()
            .map { it.toDayFinancing(financing.financingMode) }
    }

    /**
     * The instrument's trading hours for each day of the week (in UTC); days the server leaves out
     * are days without trading.
     */
    val tradingHours: List<DaySchedule>
        get() = (details.tradingHoursTO ?: InstrumentTradingHoursTO.DEFAULT).tradingHours
            .filterIsInstance<DayTradingHoursTO>().toHoursSchedule().days
}

/** Details of an instrument with tiered margin rates, by ascending volume limit. */
class TieredDetails(source: InstrumentDetailsData, isLimited: Boolean, val tiers: List<TierRate>) :
    InstrumentDetailsData(source.details, source.quote, isLimited)

/** Details of an instrument without margin rate tiers. */
class EmptyDetails(source: InstrumentDetailsData, isLimited: Boolean) :
    InstrumentDetailsData(source.details, source.quote, isLimited)
