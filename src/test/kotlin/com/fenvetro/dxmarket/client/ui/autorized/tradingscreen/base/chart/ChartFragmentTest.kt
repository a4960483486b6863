/*
 * Shows the chart screen drawing real candles from a local stub server. The test signs in through
 * a pipe connection manager and opens the symbol details feed. It gives ChartFragment an exchange
 * whose data is that feed, observed on the main thread, and attaches a data consumer over the same
 * feed to the chart presenter. The main looper is idled in a loop until candles arrive; then the
 * chart view is measured, laid out and drawn so its price pane computes a range. That range must
 * match the highest high and lowest low of some run of the newest candles.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ChartData
import app.core.ChartDataSource
import app.core.ChartFragmentInjector
import app.core.ChartStudyPresenter
import app.core.ClientInfo
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.EventBusImpl
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.ItemTouchListener
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.SymbolChartData
import app.core.UserStore
import app.core.toObservable
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.Notifier
import com.fenvetro.aurora.mobile.android.presentation.utils.containers.StringContainer
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.quote.details.ChartView
import com.fenvetro.dxmarket.client.ui.quote.details.SymbolDetailsChartRequester
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubserver.StubServer
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = ChartFragmentTest.Host::class)
class ChartFragmentTest {
    /** The app as the chart view reads it (App itself waits in unbuilt/). */
    class Host : Application(), DataHost {
        /**
         * Resources come from the Application; the user store is null and these getters throw.
         */
        override fun getDataHolder(): DataSourceHolder = throw UnsupportedOperationException()
        override fun getFeedProvider(): app.core.ApiClient = throw UnsupportedOperationException()
        override fun getSelectedAccountId(): Flow<Int> = throw UnsupportedOperationException()
        override fun getUserStore(): UserStore? = null
    }

    @get:Rule val folder = TemporaryFolder()

    /**
     * Proxy for any interface T: methods returning int give 0 and all others give null. A null
     * returned for a primitive int would throw on unboxing; other primitive return types would
     * still throw.
     */
    private inline fun <reified T> nothing(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> if (m.returnType == Int::class.javaPrimitiveType) 0 else null } as T

    @Test fun theChartScreenShowsTheSymbolsCandlesFromTheServer() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        // One file per name under the temporary folder.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Host>()
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The environment points at the stub server's loopback address and port.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // Callbacks run on the calling thread; only the exchange's data moves to the main thread.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            // Waits for the first connection listener event and logs in over it, within 10
            // seconds.
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            // Both the chart's data consumer and the exchange's data use this feed.
            val feed = pipes.getConnection().getFeed(FeedKey(SymbolDetailProvider.instance, "chart_details_EUR/USD"))
            val presenter = ChartStudyPresenter(app)
            // The candle store the exchange hands out as chart type data; the test counts its
            // candles below.
            val candles = SymbolChartData()
            // The exchange as the trading screen's scope gives it: the symbol details feed, the
            // chart's study presenter and an empty portfolio.
            val exchange = object : ChartExchange {
                override fun getMessages(): Observable<StringContainer> = Observable.never()
                override fun getChartController(): ChartDataSource = nothing()
                // The configuration names the period 1 hour, which the period label must show.
                override fun getChartConfiguration() = Observable.just(ChartExchange.ChartConfigurationState("1 hour", 0, 0))
                // Because of observeOn the main thread, feed results reach the fragment only when
                // the main looper is idled.
                override fun getData(): Observable<Any> = feed.toObservable().observeOn(AndroidSchedulers.mainThread())
                override fun getPortfolioData(): Observable<ChartExchange.PortfolioDataState> = Observable.never()
                override fun onPeriodClick() {}
                override fun onPortfolioClick() {}
                override fun getPortfolio(): ItemTouchListener = EventBusImpl()
                override fun onChartTypeClick() {}
                override fun getChartTypes(): ChartData = candles
                override fun getIndicators() = presenter
                override fun onSettingsClick() {}
            }
            val fragment = ChartFragment(exchange)
            // A notifier on which every call does nothing.
            ChartFragmentInjector.setNotifier(fragment, nothing<Notifier>())
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            val view = fragment.requireView()
            // Before any data arrives, the loading view is shown.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingView).visibility)

            presenter.chartParams.setInstrument(InstrumentTO().apply { symbol = "EUR/USD" })
            // With the instrument set, a data consumer wrapping the feed is attached; the loop
            // below waits for the candles that follow.
            presenter.chartParams.setDataConsumer(SymbolDetailsChartRequester(feed))
            // Idles the main looper every 20 ms until the first candle arrives or 10 seconds pass;
            // the assertion after the loop fails on a timeout.
            val deadline = System.currentTimeMillis() + 10_000
            while (candles.size() == 0 && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper(); Thread.sleep(20)
            }
            // More than 100 candles must have arrived.
            assertTrue(candles.size() > 100)
            assertEquals("1 hour", view.findViewById<android.widget.TextView>(R.id.periodText).text.toString())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.chartView).visibility)
            assertEquals(View.GONE, view.findViewById<View>(R.id.loadingView).visibility)

            val chart = view.findViewById<ChartView>(R.id.chartView)
            // Sizing the chart at 1000 by 600 and drawing it into a bitmap of the same size makes
            // the painter compute what is on screen.
            chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
            chart.layout(0, 0, 1000, 600)
            chart.draw(Canvas(Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888)))
            // The price pane is scaled from the lowest low to the highest high of the candles on
            // screen, which are the newest ones.
            val prices = chart.mainPainter.selection
            val n = candles.size()
            // Finds the smallest k for which candles n-k to n-1 span exactly the pane's range.
            // With n = 500 and k = 80, candles 420 to 499 must have a highest high equal to
            // prices.max and a lowest low equal to prices.min; if no k fits, the result is null.
            val onScreen = (1..n).firstOrNull { k ->
                (n - k until n).maxOf { candles.getHigh(it) } == prices.max && (n - k until n).minOf { candles.getLow(it) } == prices.min
            }
            // A range of zero height also fails.
            assertTrue("price range ${prices.min}..${prices.max}", onScreen != null && prices.max > prices.min)
        } finally {
            // Disconnecting, closing the server and cancelling the scope happen even when an
            // assertion fails.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
