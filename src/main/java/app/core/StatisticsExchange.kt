package app.core

/**
 * Whether an order of the quote details screen is being sent, so the screen is covered meanwhile,
 * and the cancel of the screen's order entry.
 */
interface StatisticsExchange {
    fun processingUpdates(): Observable<Boolean>

    fun cancel()
}
