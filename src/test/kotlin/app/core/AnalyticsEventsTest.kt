package app.core

import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventsTest {

    @Test
    fun eventSentThroughTheRegistryReachesEachTrackerWithItsNameAndParams() {
        val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
        ManagerHolder.register(object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {
                sent += eventName to params
            }

            override fun setUserId(user: String, value: String?) {}

            override fun init() {}
        })

        ManagerHolder.registry.track(PositionsSummaryClickEvent(2, 5, -1.5))

        assertEquals(
            listOf(
                "positions_summary_position_click" to
                    mapOf("ordinal" to 2, "positions_count" to 5, "pl_sign" to "-")
            ),
            sent
        )
    }
}
