package app.core

/**
 * The signed-in client's analytics collectors: each, when started, reports one of the client's
 * streams to analytics. The main screen calls start() every time it is created; they start once.
 */
class AnalyticCollectors(private val collectors: List<() -> Unit>) {
    private var started = false

    fun start() {
        if (started) return
        started = true
        collectors.forEach { it() }
    }
}
