/*
 * Describes one symbol as a serializable value whose constructor properties map one-to-one to
 * snake_case JSON keys through @SerialName, so a Kotlin property can be renamed without changing
 * the wire format. Properties without a default (name, description, type, session, exchange,
 * listedExchange, timezone, format, pricescale, minmov) must be present when decoding; every other
 * property is nullable and defaults to null when its key is absent. The class is declared without
 * `data`, so the three overrides below supply value semantics by hand. Each one walks the full
 * property list in the same order, so adding a constructor property means touching all three.
 */
package com.fenvetro.aurora.mobile.common.tradingview

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Symbol information passed to the charting library.
 */
@Serializable
class LibrarySymbolInfo(
    @SerialName("name")
    val name: String,
    @SerialName("base_name")
    val baseName: List<String>? = null,
    @SerialName("ticker")
    val ticker: String? = null,
    @SerialName("description")
    val description: String,
    @SerialName("long_description")
    val longDescription: String? = null,
    @SerialName("type")
    val type: String,
    @SerialName("session")
    val session: String,
    @SerialName("session_display")
    val sessionDisplay: String? = null,
    @SerialName("session_holidays")
    val sessionHolidays: String? = null,
    @SerialName("corrections")
    val corrections: String? = null,
    @SerialName("exchange")
    val exchange: String,
    @SerialName("listed_exchange")
    val listedExchange: String,
    @SerialName("timezone")
    val timezone: Timezone,
    @SerialName("format")
    val format: SeriesFormat,
    @SerialName("pricescale")
    val pricescale: Double,
    @SerialName("minmov")
    val minmov: Double,
    @SerialName("fractional")
    val fractional: Boolean? = null,
    @SerialName("minmove2")
    val minmove2: Double? = null,
    @SerialName("pointvalue")
    val pointValue: Double? = null,
    @SerialName("variable_tick_size")
    val variableTickSize: String? = null,
    @SerialName("has_intraday")
    val hasIntraday: Boolean? = null,
    @SerialName("supported_resolutions")
    val supportedResolutions: List<Resolution>? = null,
    @SerialName("intraday_multipliers")
    val intradayMultipliers: List<String>? = null,
    @SerialName("has_seconds")
    val hasSeconds: Boolean? = null,
    @SerialName("has_ticks")
    val hasTicks: Boolean? = null,
    @SerialName("seconds_multipliers")
    val secondsMultipliers: List<String>? = null,
    @SerialName("has_daily")
    val hasDaily: Boolean? = null,
    @SerialName("daily_multipliers")
    val dailyMultipliers: List<String>? = null,
    @SerialName("has_weekly_and_monthly")
    val hasWeeklyAndMonthly: Boolean? = null,
    @SerialName("weekly_multipliers")
    val weeklyMultipliers: List<String>? = null,
    @SerialName("monthly_multipliers")
    val monthlyMultipliers: List<String>? = null,
    @SerialName("has_empty_bars")
    val hasEmptyBars: Boolean? = null,
    @SerialName("visible_plots_set")
    val visiblePlotsSet: VisiblePlotsSet? = null,
    @SerialName("volume_precision")
    val volumePrecision: Int? = null,
    @SerialName("data_status")
    val dataStatus: DataStatus? = null,
    @SerialName("delay")
    val delay: Int? = null,
    @SerialName("expired")
    val expired: Boolean? = null,
    @SerialName("expiration_date")
    val expirationDate: Long? = null,
    @SerialName("sector")
    val sector: String? = null,
    @SerialName("industry")
    val industry: String? = null,
    @SerialName("currency_code")
    val currencyCode: String? = null,
    @SerialName("original_currency_code")
    val originalCurrencyCode: String? = null,
    @SerialName("unit_id")
    val unitId: String? = null,
    @SerialName("original_unit_id")
    val originalUnitId: String? = null,
    @SerialName("unit_conversion_types")
    val unitConversionTypes: List<String>? = null,
    @SerialName("subsession_id")
    val subsessionId: String? = null,
    @SerialName("subsessions")
    val subsessions: List<LibrarySubsessionInfo>? = null,
    @SerialName("price_source_id")
    val priceSourceId: String? = null,
    @SerialName("price_sources")
    val priceSources: List<SymbolInfoPriceSource>? = null,
    @SerialName("logo_urls")
    val logoUrls: LogoUrls? = null,
    @SerialName("exchange_logo")
    val exchangeLogo: String? = null
) {

    // Two instances are equal only when every one of the constructor properties matches, checked
    // one by one and returning false at the first difference; a new property left out here would
    // let objects that differ in it compare equal.
    override fun equals(other: Any?): Boolean {
        // The identity check returns early for the same instance, so a NaN in a nullable Double
        // such as minmove2 cannot make an object unequal to itself.
        if(this === other) return true
        // The `is` check also rejects null and other types, and it smart-casts `other` so the
        // field reads below compile without casts.
        if(other !is LibrarySymbolInfo) return false

        // Non-null String properties compare by content; a nullable one is equal when both sides
        // are null or both hold equal values.
        if(name != other.name) return false
        // List properties compare element by element in order, so the same names in a different
        // order make the objects unequal.
        if(baseName != other.baseName) return false
        if(ticker != other.ticker) return false
        if(description != other.description) return false
        if(longDescription != other.longDescription) return false
        if(type != other.type) return false
        if(session != other.session) return false
        if(sessionDisplay != other.sessionDisplay) return false
        if(sessionHolidays != other.sessionHolidays) return false
        if(corrections != other.corrections) return false
        if(exchange != other.exchange) return false
        if(listedExchange != other.listedExchange) return false
        // Timezone, SeriesFormat and the other nested types are compared with their own equals, so
        // this result is only as deep as theirs.
        if(timezone != other.timezone) return false
        if(format != other.format) return false
        // compareTo on Double uses a total order: NaN equals NaN, while -0.0 and 0.0 differ. This
        // agrees with Double.hashCode, which hashes by bit pattern, so two objects that pass here
        // also hash the same on these two fields.
        if(pricescale.compareTo(other.pricescale) != 0) return false
        if(minmov.compareTo(other.minmov) != 0) return false
        if(fractional != other.fractional) return false
        // For nullable Doubles the != operator follows IEEE rules, so a NaN on both sides counts
        // as a difference here, unlike the compareTo check used for pricescale and minmov.
        if(minmove2 != other.minmove2) return false
        if(pointValue != other.pointValue) return false
        if(variableTickSize != other.variableTickSize) return false
        if(hasIntraday != other.hasIntraday) return false
        // Resolution lists are equal only when they have the same length and each pair of
        // Resolution values is equal by its own equals.
        if(supportedResolutions != other.supportedResolutions) return false
        if(intradayMultipliers != other.intradayMultipliers) return false
        if(hasSeconds != other.hasSeconds) return false
        if(hasTicks != other.hasTicks) return false
        if(secondsMultipliers != other.secondsMultipliers) return false
        if(hasDaily != other.hasDaily) return false
        if(dailyMultipliers != other.dailyMultipliers) return false
        if(hasWeeklyAndMonthly != other.hasWeeklyAndMonthly) return false
        if(weeklyMultipliers != other.weeklyMultipliers) return false
        if(monthlyMultipliers != other.monthlyMultipliers) return false
        if(hasEmptyBars != other.hasEmptyBars) return false
        // Like the other nested types, VisiblePlotsSet relies on its own equals, and a null on
        // exactly one side counts as a difference.
        if(visiblePlotsSet != other.visiblePlotsSet) return false
        if(volumePrecision != other.volumePrecision) return false
        if(dataStatus != other.dataStatus) return false
        if(delay != other.delay) return false
        if(expired != other.expired) return false
        if(expirationDate != other.expirationDate) return false
        if(sector != other.sector) return false
        if(industry != other.industry) return false
        if(currencyCode != other.currencyCode) return false
        if(originalCurrencyCode != other.originalCurrencyCode) return false
        if(unitId != other.unitId) return false
        if(originalUnitId != other.originalUnitId) return false
        if(unitConversionTypes != other.unitConversionTypes) return false
        if(subsessionId != other.subsessionId) return false
        if(subsessions != other.subsessions) return false
        if(priceSourceId != other.priceSourceId) return false
        if(priceSources != other.priceSources) return false
        if(logoUrls != other.logoUrls) return false
        if(exchangeLogo != other.exchangeLogo) return false

        // This point is reached only after all the checks above pass.
        return true
    }

    // Folds every property into one Int with the usual multiply-by-31 scheme, in the same order as
    // equals, so objects that equals accepts produce the same hash. Int arithmetic wraps silently
    // on overflow, which is harmless for hashing.
    override fun hashCode(): Int {
        // The seed is the hash of name, which is non-null and so needs no null fallback.
        var result = name.hashCode()
        // A null property contributes 0. For example, if name hashes to 7 and baseName is null,
        // result becomes 31 * 7 + 0 = 217 before ticker is folded in.
        result = 31 * result + (baseName?.hashCode() ?: 0)
        result = 31 * result + (ticker?.hashCode() ?: 0)
        result = 31 * result + description.hashCode()
        result = 31 * result + (longDescription?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + session.hashCode()
        result = 31 * result + (sessionDisplay?.hashCode() ?: 0)
        result = 31 * result + (sessionHolidays?.hashCode() ?: 0)
        result = 31 * result + (corrections?.hashCode() ?: 0)
        result = 31 * result + exchange.hashCode()
        result = 31 * result + listedExchange.hashCode()
        result = 31 * result + timezone.hashCode()
        result = 31 * result + format.hashCode()
        // Double.hashCode is based on the value's bits, so NaN always hashes the same way while
        // -0.0 and 0.0 hash differently; the compareTo checks in equals rely on this pairing.
        result = 31 * result + pricescale.hashCode()
        result = 31 * result + minmov.hashCode()
        result = 31 * result + (fractional?.hashCode() ?: 0)
        result = 31 * result + (minmove2?.hashCode() ?: 0)
        result = 31 * result + (pointValue?.hashCode() ?: 0)
        result = 31 * result + (variableTickSize?.hashCode() ?: 0)
        result = 31 * result + (hasIntraday?.hashCode() ?: 0)
        result = 31 * result + (supportedResolutions?.hashCode() ?: 0)
        result = 31 * result + (intradayMultipliers?.hashCode() ?: 0)
        result = 31 * result + (hasSeconds?.hashCode() ?: 0)
        result = 31 * result + (hasTicks?.hashCode() ?: 0)
        result = 31 * result + (secondsMultipliers?.hashCode() ?: 0)
        result = 31 * result + (hasDaily?.hashCode() ?: 0)
        result = 31 * result + (dailyMultipliers?.hashCode() ?: 0)
        result = 31 * result + (hasWeeklyAndMonthly?.hashCode() ?: 0)
        result = 31 * result + (weeklyMultipliers?.hashCode() ?: 0)
        result = 31 * result + (monthlyMultipliers?.hashCode() ?: 0)
        result = 31 * result + (hasEmptyBars?.hashCode() ?: 0)
        // Nested and list-typed properties hash through their own hashCode, so a change to those
        // classes' hashing changes this value as well.
        result = 31 * result + (visiblePlotsSet?.hashCode() ?: 0)
        result = 31 * result + (volumePrecision?.hashCode() ?: 0)
        result = 31 * result + (dataStatus?.hashCode() ?: 0)
        result = 31 * result + (delay?.hashCode() ?: 0)
        result = 31 * result + (expired?.hashCode() ?: 0)
        result = 31 * result + (expirationDate?.hashCode() ?: 0)
        result = 31 * result + (sector?.hashCode() ?: 0)
        result = 31 * result + (industry?.hashCode() ?: 0)
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        result = 31 * result + (originalCurrencyCode?.hashCode() ?: 0)
        result = 31 * result + (unitId?.hashCode() ?: 0)
        result = 31 * result + (originalUnitId?.hashCode() ?: 0)
        result = 31 * result + (unitConversionTypes?.hashCode() ?: 0)
        result = 31 * result + (subsessionId?.hashCode() ?: 0)
        result = 31 * result + (subsessions?.hashCode() ?: 0)
        result = 31 * result + (priceSourceId?.hashCode() ?: 0)
        result = 31 * result + (priceSources?.hashCode() ?: 0)
        result = 31 * result + (logoUrls?.hashCode() ?: 0)
        result = 31 * result + (exchangeLogo?.hashCode() ?: 0)
        // Because the order of the 31-multiplications matters, moving a line here changes every
        // hash. That would affect any hash-based collection whose stored keys keep their old
        // hashes.
        return result
    }

    // Renders every constructor property in declaration order as name=value. Nulls print as
    // "null", and lists and nested objects print through their own toString.
    override fun toString(): String {
        // Keep this string in step with the constructor, since a new property is not shown here
        // unless it is added by hand.
        return "LibrarySymbolInfo(name=$name, baseName=$baseName, ticker=$ticker, description=$description, longDescription=$longDescription, type=$type, session=$session, sessionDisplay=$sessionDisplay, sessionHolidays=$sessionHolidays, corrections=$corrections, exchange=$exchange, listedExchange=$listedExchange, timezone=$timezone, format=$format, pricescale=$pricescale, minmov=$minmov, fractional=$fractional, minmove2=$minmove2, pointValue=$pointValue, variableTickSize=$variableTickSize, hasIntraday=$hasIntraday, supportedResolutions=$supportedResolutions, intradayMultipliers=$intradayMultipliers, hasSeconds=$hasSeconds, hasTicks=$hasTicks, secondsMultipliers=$secondsMultipliers, hasDaily=$hasDaily, dailyMultipliers=$dailyMultipliers, hasWeeklyAndMonthly=$hasWeeklyAndMonthly, weeklyMultipliers=$weeklyMultipliers, monthlyMultipliers=$monthlyMultipliers, hasEmptyBars=$hasEmptyBars, visiblePlotsSet=$visiblePlotsSet, volumePrecision=$volumePrecision, dataStatus=$dataStatus, delay=$delay, expired=$expired, expirationDate=$expirationDate, sector=$sector, industry=$industry, currencyCode=$currencyCode, originalCurrencyCode=$originalCurrencyCode, unitId=$unitId, originalUnitId=$originalUnitId, unitConversionTypes=$unitConversionTypes, subsessionId=$subsessionId, subsessions=$subsessions, priceSourceId=$priceSourceId, priceSources=$priceSources, logoUrls=$logoUrls, exchangeLogo=$exchangeLogo)"
    }
}
