/*
 * Builds the Mapping that turns a symbol-details result into an Instrument. The lambda's first
 * argument is ignored, so the output depends only on the result. Identity fields come from the
 * quote's instrument, while sizes, price step and sessions come from the instrument details.
 * DecimalParser parses the minimum increment and the trade sizes.
 */
package app.core

import com.fenvetro.aurora.mobile.model.instrument.Instrument
import com.fenvetro.aurora.mobile.model.instrument.TradingSessions
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import java.time.DayOfWeek

/**
 * The server's symbol details as the chart's and trading screen's Instrument (InstrumentRepoImpl):
 * the instrument from the quote, sizes, price step and trading hours from the instrument details.
 */
fun instrumentMapping(): Mapping = Mapping<Instrument, SymbolDetailsResultTO> { _, result ->
    val instrument = result.quote.instrument
    // Supplies the price increment, the min and max quantity and the trading hours below.
    val details = result.instrumentDetails
    // fullName prefers description, then name, then empty; baseName is always null. A null
    // tradingHoursTO or timeRanges gives no sessions, and filterIsInstance drops entries of other
    // types. day.day is read as an ISO weekday, so 3 becomes WEDNESDAY and then WeekDay.WEDNESDAY.
    // A number outside 1 to 7 makes DayOfWeek.of throw, and a name with no WeekDay constant makes
    // valueOf throw.
    Instrument(
        symbol = instrument.symbol,
        name = instrument.name ?: "",
        fullName = instrument.description ?: instrument.name ?: "",
        baseName = null,
        description = instrument.description ?: "",
        type = instrument.type?.name ?: "",
        precision = instrument.precision,
        priceIncrement = DecimalParser.parse(details.minIncrement),
        minQuantity = DecimalParser.parse(details.minTradeSize),
        maxQuantity = DecimalParser.parse(details.maxTradeSize),
        tradingSessions = TradingSessions(
            details.tradingHoursTO?.tradingHours.orEmpty().filterIsInstance<DayTradingHoursTO>().map { day ->
                TradingSessions.Day(
                    TradingSessions.WeekDay.valueOf(DayOfWeek.of(day.day).name),
                    day.timeRanges.orEmpty().filterIsInstance<TimeRangeTO>().map { TradingSessions.Period(it.timeStart, it.timeEnd) },
                )
            },
        ),
        isDelayed = instrument.isDelayed,
        tradable = instrument.isTradingOpened,
    )
}
