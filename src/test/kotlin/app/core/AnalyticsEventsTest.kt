/*
 * Checks analytics events: one tracked through ManagerHolder's registry reaches a registered
 * tracker with its name and parameters, and an account event builds its own parameters.
 */
package app.core

import com.fenvetro.aurora.mobile.analytics.AnalyticsPlatformType
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsEventsTest {

    @Test
    fun eventSentThroughTheRegistryReachesEachTrackerWithItsNameAndParams() {
        val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
        // The tracker records each event; its other methods do nothing.
        ManagerHolder.register(object : Analytics {
            override fun trackEvent(eventName: String, params: Map<String, Any?>) {
                sent += eventName to params
            }

            override fun setUserId(user: String, value: String?) {}

            override fun init() {}
        })

        // The -1.5 profit is sent only as its sign, "-"; ordinal 2 and count 5 pass as given.
        ManagerHolder.registry.track(PositionsSummaryClickEvent(2, 5, -1.5))

        assertEquals(
            listOf(
                "positions_summary_position_click" to
                    mapOf("ordinal" to 2, "positions_count" to 5, "pl_sign" to "-")
            ),
            sent
        )
    }

    @Test
    fun accountEventSendsTheAccountTypesByNameAndTheCodeOnlyAsItsSha256() {
        val event = AccountSelectorBalancesClickEvent(AnalyticsPlatformType.DEMO, "abc")

        assertEquals("account_selector_balances_click", event.name)
        // The code "abc" appears only as its hex SHA-256; the cash and position types, which the
        // constructor does not take, come out as "cash" and "unknown".
        assertEquals(
            mapOf(
                "platform_type" to "demo",
                "cash_type" to "cash",
                "position_type" to "unknown",
                "code" to "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"
            ),
            event.params
        )
    }
}
