/*
 * Gives SymbolDetailsChartController a hand-built feed that records its listeners, and a DataHost
 * that provides only resources and a user store. A feed change is then fired from a separate
 * thread. Robolectric's paused main looper is drained before the recorded threads are compared, so
 * the controller's getData stream must deliver on the main thread.
 */
package app.core

import android.content.res.Resources
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenvetro.dxmarket.client.model.chart.data.ChartParams
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SymbolDetailsChartControllerTest {

    /** The details chart's views (DetailsChartViewHolder) take the feed's details on the main thread, whatever thread the feed answers on. */
    @Test fun detailsFromTheSessionThreadArriveOnTheMainThread() {
        // Listeners the controller registers on the feed. Calling them by hand triggers the feed
        // change the controller reacts to.
        val listeners = mutableListOf<FeedEventSource.FeedCallback>()
        val feed = object : Feed {
            override fun addListener(listener: FeedEventSource.FeedCallback) { listeners += listener }
            override fun removeListener(listener: FeedEventSource.FeedCallback) { listeners -= listener }
            override fun updateRequest(req: NodeHandle) {}
            override fun currentRequest(): NodeHandle? = null
            // Every read returns an empty SymbolDetailsResultTO, so only the arrival of a result
            // matters here.
            override fun currentResult(): NodeHandle = SymbolDetailsResultTO()
            override fun close() {}
        }
        // Any path that reaches the throwing host methods fails the test. The user store starts
        // with a null chartState.
        val host = object : DataHost {
            override fun getResources(): Resources = ApplicationProvider.getApplicationContext<android.app.Application>().resources
            override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
            override fun getFeedProvider(): ApiClient = throw UnsupportedOperationException()
            override fun getSelectedAccountId(): kotlinx.coroutines.flow.Flow<Int> = throw UnsupportedOperationException()
            override fun getUserStore(): UserStore = object : UserStore { override var chartState: String? = null }
        }
        val controller = SymbolDetailsChartController(
            feed, Observable.never(), Observable.never(), Observable.never(), ChartStudyPresenter(host), ChartParams.PortfolioViewMode.NONE
        )
        val threads = mutableListOf<Thread>()
        val subscription = controller.getData().subscribe { threads += Thread.currentThread() }

        // The change fires on a new thread that is joined, so it has happened before the main
        // looper is drained. toList copies the listeners before they are called.
        Thread { listeners.toList().forEach { it.onFeedChanged(feed) } }.apply { start(); join() }
        // Work posted to the main looper under Robolectric runs only when the looper is idled, as
        // done here.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one emission is expected, and it must run on the main looper's thread.
        assertEquals(listOf(Looper.getMainLooper().thread), threads)
        subscription.dispose()
    }
}
