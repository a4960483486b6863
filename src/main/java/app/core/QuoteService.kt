package app.core

/**
 * The Fragment screens' quote service, handed out by the app's component.
 */
interface QuoteService {
    fun positionsSource(): PositionsSource
}
