package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import java.time.Instant
import java.time.ZoneId

/**
 * Instrument details the server sends with a symbol's statistics, read by the instrument info
 * widgets.
 */
class InstrumentDetailsData(private val details: InstrumentDetailsTO) {

    /** The ex-dividend adjustments; the ex-date is the transfer time's day in the device's zone. */
    fun dividends(): ExDividends {
        val dividends = details.exDividendsTO
        return ExDividends(
            symbol = dividends.currencySymbol,
            shortValue = dividends.shortAdjustment.toClientDecimal(),
            longValue = dividends.longAdjustment.toClientDecimal(),
            exDate = Instant.ofEpochMilli(dividends.transferTime).atZone(ZoneId.systemDefault()).toLocalDate(),
            isVisible = dividends.notEmpty
        )
    }
}
