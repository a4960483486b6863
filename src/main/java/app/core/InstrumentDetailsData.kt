package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO
import java.time.Instant
import java.time.ZoneId

/**
 * Instrument details the server sends with a symbol's statistics, read by the instrument info
 * widgets.
 */
class InstrumentDetailsData(private val details: InstrumentDetailsTO) {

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
