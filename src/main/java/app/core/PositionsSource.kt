package app.core

/**
 * The open positions of the current session, one by one and netted per instrument, and whether the
 * positions feed is answering.
 */
interface PositionsSource {
    fun observeAvailability(): Observable<Boolean>

    fun observePositions(): Observable<List<Any>>

    fun observeNetPositions(): Observable<List<Any>>
}
