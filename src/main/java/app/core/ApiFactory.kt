/*
 * Declares one accessor per trading-server API, thirteen in all, so callers fetch an API through a
 * method instead of building it; the event accessor returns an EventsSource rather than an API
 * type.
 */
package app.core

/**
 * The trading server's APIs, all on the one pipe factory.
 */
interface ApiFactory {
    fun accountStatementApi(): AccountStatementApi
    fun accountsApi(): AccountsApi
    fun authApi(): AuthApi
    fun chartsApi(): ChartsApi
    fun eventApi(): EventsSource
    fun favouritesApi(): FavouritesApi
    fun historyApi(): HistoryApi
    fun instrumentApi(): InstrumentApi
    fun newsApi(): NewsApi
    fun ordersApi(): OrdersApi
    fun positionsApi(): PositionsApi
    fun userApi(): UserApi
    fun watchlistApi(): WatchlistApi
}
