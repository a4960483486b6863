/*
 * Logs analytics calls instead of sending them anywhere: init, trackEvent and setUserId each write
 * one info line to a logger tagged AnalyticsEvents. Event params are flattened into a single
 * quoted key=value string before logging.
 */
package app.core

import com.fenvetro.aurora.mobile.log.Logger

/**
 * Very simple implementation of tracking events
 */
class AnalyticsTracker : Analytics {

    companion object {

        private fun createLogger(): Logger {
            return LoggerFactory.createLogger("AnalyticsEvents")
        }
    }

    /**
     * Created on first use, so the logger exists only once some method actually logs.
     */
    private val logger: Logger by lazy { createLogger() }

    override fun init() {
        logger.info("Analytics initialised")
    }

    /**
     * Just log event. Analytics is not implemented
     */
    override fun trackEvent(eventName: String, params: Map<String, Any?>) {
        // An empty map logs "no params"; otherwise {a=1, b=null} becomes params={a="1", b="null"}.
        val message = if (params.isEmpty()) "no params" else "params={${params.formatParams()}}"

        logger.info("Tracking event='${eventName}', with $message")
    }

    override fun setUserId(user: String, domain: String?) {
        logger.info("Identify called with domain='${domain}', user='${user}'")
    }

    /**
     * Joins entries in map iteration order; null values print as the text null inside quotes.
     */
    private fun Map<String, Any?>.formatParams(): String {
        return buildString {
            var appendComma = ""
            this@formatParams.forEach { (key, value) ->
                // if first element, don't add comma
                append(appendComma)
                append(key)
                append('=').append('\"').append(value).append('\"')
                // Set after the first entry is written, so a separator goes only between entries,
                // never before the first or after the last.
                appendComma = ", "
            }
        }
    }
}
