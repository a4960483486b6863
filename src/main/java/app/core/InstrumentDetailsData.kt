package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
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
}
