package app.core

/**
 * Instrument search events written from their caller, SearchViewModel, in the form of the other
 * search_* events (InstrumentSelectEvent, SearchRecentSelectEvent).
 */
object SearchClearEvent : AnalyticsEvent("search_clear")

class SearchFavouriteEvent(instrumentSymbol: String) :
    AnalyticsEvent("search_favourite", PairFactory.of("select", instrumentSymbol))
