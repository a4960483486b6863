package app.core

/**
 * The instrument symbol is sent under the key "select".
 */
class InstrumentSelectEvent(instrumentSymbol: String) :
    AnalyticsEvent("search_instrument_select", pair("select", instrumentSymbol))
