/*
 * Analytics event "search_instrument_select" carrying the chosen instrument symbol under "select".
 */
package app.core

class InstrumentSelectEvent(instrumentSymbol: String) :
    AnalyticsEvent("search_instrument_select", PairFactory.of("select", instrumentSymbol))
