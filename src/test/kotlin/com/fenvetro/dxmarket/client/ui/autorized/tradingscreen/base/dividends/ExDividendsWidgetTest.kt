/*
 * Drives the ex-dividends widget inside a Robolectric activity and checks what its view shows. The
 * first two cases feed one fixed symbol-details emission through a StatisticsObservables lambda
 * and check which of the horizontal and vertical layouts is visible. The third connects through
 * the real connection and login stack to a StubServer and polls until the widget hides itself for
 * an instrument whose data has no ex-dividends. Each show call builds a fresh activity, so the
 * cases share no UI state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.dividends

import android.os.Bundle
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ExchangeDataSource
import app.core.HandshakeSettings
import app.core.PipeConnectionManager
import app.core.Reporter
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Rule
import org.junit.rules.TemporaryFolder
import stubserver.StubServer
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.core.InstrumentDetailsData
import app.core.StatisticsObservables
import app.core.SymbolDetailsResultData
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.dxmarket.client.transport.base.NaN
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO
import com.fenvetro.mobile.dxplatform.api.instrument.dividends.ExDividendsTO
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExDividendsWidgetTest {

    /**
     * Builds symbol details whose three leading numbers are NaN and whose ex-dividends block
     * carries USD, a non-empty flag, a fixed transfer time and the two adjustments as Decimals.
     */
    private fun details(short: Double, long: Double) = SymbolDetailsResultData(NaN, NaN, NaN,
        InstrumentDetailsData(InstrumentDetailsTO().apply {
            exDividendsTO = ExDividendsTO().apply {
                currencySymbol = "USD"; notEmpty = true; transferTime = 1_700_000_000_000L
                shortAdjustment = Decimal.fromDouble(short); longAdjustment = Decimal.fromDouble(long)
            }
        }))

    private fun show(data: SymbolDetailsResultData) =
        show("AAPL", StatisticsObservables { symbol -> if (symbol == "AAPL") Observable.just(data) else Observable.never() })

    /**
     * Gives the widget its symbol twice, through the exchange and the "symbol" argument, adds it
     * with commitNow and idles the main looper so posted view updates run before the view is
     * returned.
     */
    private fun show(symbol: String, statistics: StatisticsObservables): View {
        val widget = ExDividendsWidget(ExDividendsExchangeImpl(symbol, statistics))
        widget.arguments = Bundle().apply { putString("symbol", symbol) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        ShadowLooper.idleMainLooper()
        return widget.requireView()
    }

    @Test fun showsTheSymbolsAdjustmentsSideBySideWhenShort() {
        val view = show(details(-0.25, 1.5))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.horizontalGroup).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.verticalGroup).visibility)
        assertEquals("-0.25", view.findViewById<TextView>(R.id.horizontalShortValue).text.toString())
        assertEquals("1.5", view.findViewById<TextView>(R.id.horizontalLongValue).text.toString())
        assertEquals("USD", view.findViewById<TextView>(R.id.horizontalSymbol).text.toString())
    }

    @Test fun valuesOfMoreThanTenDigitsAreShownOneUnderTheOther() {
        // 12345678.901 has eleven digits, past the ten that still fit side by side, so the
        // vertical group shows instead of the horizontal one.
        val view = show(details(-0.25, 12345678.901))
        assertEquals(View.GONE, view.findViewById<View>(R.id.horizontalGroup).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.verticalGroup).visibility)
        assertEquals("USD", view.findViewById<TextView>(R.id.verticalSymbolLabel).text.toString())
    }

    /**
     * TemporaryFolder gives each run a fresh directory for the preference stores, so saved
     * environments do not carry over between runs.
     */
    @get:Rule val folder = TemporaryFolder()

    @Test fun anInstrumentWithoutExDividendsOnTheServerHidesTheWidget() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        // Fails with a timeout after 10 seconds instead of hanging when a suspended call does not
        // complete.
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        // Registers an environment pointing at the local server's port, which the connection spec
        // provider then resolves.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            // execute receives the first value the connection listener emits, so login cannot
            // start before the connection has reported.
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            val view = show("EUR/USD", ExchangeDataSource(pipes))
            val deadline = System.currentTimeMillis() + 10_000
            // The widget updates from network threads, so the loop sleeps and drains the main
            // looper until the view is gone or 10 seconds pass; a timeout then fails as a
            // visibility mismatch.
            while (view.visibility != View.GONE && System.currentTimeMillis() < deadline) {
                Thread.sleep(20); ShadowLooper.idleMainLooper()
            }
            assertEquals(View.GONE, view.visibility)
        } finally {
            // Runs even when an assertion fails, so no socket, server or coroutine outlives the
            // test.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
