/*
 * Converts a SymbolDetailsResultTO into SymbolDetails using the objects returned by T() and S().
 * Lot size, margin rates, symbol and description come from p0() on the first object. Every other
 * field comes from the second. Long-valued figures go through DecimalFormatter.fromLong. Trading
 * hours and financing days are mapped one by one by their mappers. Ex-dividend data is either
 * converted or replaced by an empty value.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import com.fenvetro.pipestone.api.util.ListTO
import java.time.Instant
import java.time.ZoneId
import kotlin.collections.CollectionsKt

fun SymbolDetailsResultTO.mapSymbolDetails(): SymbolDetails {
    val quote = T()
    val details = S()

    // The financing mode is read once per day from details.Q(), so all days share the same mode.
    // Both lists keep the source order.
    return SymbolDetails(
        symbol = quote.p0().symbol,
        description = quote.p0().description,
        instrumentType = details.type,
        quoteType = quote.p0().subType,
        currency = details.currency,
        lotSize = DecimalFormatter.fromLong(quote.p0().R()),
        minTradeSize = DecimalFormatter.fromLong(details.W()),
        minIncrement = DecimalFormatter.fromLong(details.S()),
        decimals = DecimalFormatter.fromLong(details.U()),
        tickSize = DecimalFormatter.fromLong(details.a0()),
        marginRates = mapMarginRates(quote.p0().marginRates),
        tradingHours = (CollectionsKt.g1(details.Y().tradingHours) as Iterable<DayTradingHoursTO>)
            .map { TradingHoursMapper.toDayHours(it) },
        financing = (CollectionsKt.g1(details.Q().financingDays) as Iterable<DayFinancingTO>)
            .map { FinancingMapper.toDayFinancing(it, details.Q().financingMode) },
        exDividends = mapExDividends(details.exDividendsTO)
    )
}

/**
 * Keeps the input order, producing one MarginRateInfo per rate.
 */
private fun mapMarginRates(rates: ListTO<MarginRateTO>): List<MarginRateInfo> =
    rates.map { rate -> toMarginRateInfo(rate) }

/**
 * maxVolume is passed through unchanged. Only the rate is formatted, from a double rather than a
 * long.
 */
private fun toMarginRateInfo(rate: MarginRateTO): MarginRateInfo =
    MarginRateInfo(
        maxVolume = rate.P(),
        rate = DecimalFormatter.fromDouble(rate.R())
    )

private fun mapExDividends(exDiv: ExDividendsTO): ExDividendsInfo {
    // When V() is false the transfer time and adjustments are not read. The time is divided by
    // 1000 before use, and if U() is a whole number the remainder is dropped (1500 ms becomes 1
    // s). The date is then taken in the device's default zone, so one instant can give different
    // dates on different devices.
    if (exDiv.V()) {
        // the transfer time is in milliseconds since the epoch
        val transferTime =
            Instant.ofEpochSecond(exDiv.U() / 1000)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()

        return ExDividendsInfo(
            transferTime = transferTime,
            currencySymbol = exDiv.currencySymbol,
            shortAdjustment = DecimalFormatter.fromLong(exDiv.Q()),
            longAdjustment = DecimalFormatter.fromLong(exDiv.S())
        )
    }
    // Returned whenever V() is false.
    return ExDividendsInfo.empty()
}
