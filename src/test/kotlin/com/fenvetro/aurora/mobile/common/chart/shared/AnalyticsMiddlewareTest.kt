/*
 * Drives the analytics middleware through a scripted run of widget states and errors, then checks
 * the exact events it reports. A test time source stands in for the clock, so each reported
 * duration equals the time the test adds by hand between emissions. The state and error flows are
 * shared flows with no replay, so they carry only what the test emits.
 */
package com.fenvetro.aurora.mobile.common.chart.shared

import app.core.Analytics
import app.core.AnalyticsEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.TestTimeSource
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** A widget's load timed from Loading to its data or its error, each attempt reported once. */
@OptIn(ExperimentalCoroutinesApi::class)
class AnalyticsMiddlewareTest {

    /**
     * Lets the test build named events with plain key/value pairs for the middleware's two event
     * factories.
     */
    private class Event(name: String, vararg params: Pair<String, Any?>) : AnalyticsEvent(name, *params)

    @Test
    fun eachLoadIsReportedOnceWithItsDuration() = runTest(UnconfinedTestDispatcher()) {
        val tracked = mutableListOf<String>()
        /**
         * The fake records each event as its name followed by its params map. The expected strings
         * are built the same way.
         */
        val analytics = object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) { tracked += "$eventName $params" }
            override fun setUserId(user: String, value: String?) {}
            override fun init() {}
        }
        val time = TestTimeSource()
        val states = MutableSharedFlow<AnalyticsMiddleware.State>()
        val errors = MutableSharedFlow<AnalyticsMiddleware.Error>()
        AnalyticsMiddleware(backgroundScope, { Event("finish", "ms" to it.inWholeMilliseconds) },
            { d, e, attempt -> Event("error", "ms" to d.inWholeMilliseconds, "error" to e?.message, "attempt" to attempt) },
            states, errors, analytics, time)

        /**
         * Loading, then 250 ms, then Data gives "finish {ms=250}". The second Data at 77 has no
         * Loading before it and reports nothing.
         */
        states.emit(AnalyticsMiddleware.State.Loading)
        time += 250.milliseconds
        states.emit(AnalyticsMiddleware.State.Data)
        states.emit(AnalyticsMiddleware.State.Data)
        /**
         * Loading, then 1 ms, then an error carrying attempt 2 gives "error {ms=1, error=offline,
         * attempt=2}". The exception message and attempt number come from the Error value.
         */
        states.emit(AnalyticsMiddleware.State.Loading)
        time += 1.milliseconds
        errors.emit(AnalyticsMiddleware.Error(IllegalStateException("offline"), 2))
        // A retry's failure is reported and the timing restarts for the next attempt.
        time += 5.milliseconds
        states.emit(AnalyticsMiddleware.State.Data)
        assertEquals(listOf("finish {ms=250}", "error {ms=1, error=offline, attempt=2}", "finish {ms=5}"), tracked)
    }
}
