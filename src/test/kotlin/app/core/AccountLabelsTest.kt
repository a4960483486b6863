/*
 * Checks that AccountLabels, built from the Robolectric application's resources, turns server
 * event types into their English titles and gives "Unknown" for a null event type.
 */
package app.core

import androidx.test.core.app.ApplicationProvider
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountLabelsTest {

    @Test
    fun theServersEventTypesGetTheirOwnTitles() {
        // A plain Application is enough, since only its resources are used.
        val labels = AccountLabels(ApplicationProvider.getApplicationContext<android.content.Context>().resources)

        assertEquals("Order filled", labels.formatEventType(EventTypeEnum.FILLED_ORDER).toString())
        assertEquals("Close-by order rejected", labels.formatEventType(EventTypeEnum.REJECTED_CLOSE_BY_ORDER).toString())
        assertEquals("Unknown", labels.formatEventType(null).toString())
    }
}
