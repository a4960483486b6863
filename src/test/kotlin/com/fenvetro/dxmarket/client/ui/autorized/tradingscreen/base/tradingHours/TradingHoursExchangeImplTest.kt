/*
 * Logs in to a StubServer through the real connection stack and checks the trading hours state
 * that TradingHoursExchangeImpl builds for one symbol. Before each run the test fixes the default
 * time zone to UTC, the locale to UK and the system clock to 24-hour, and it restores the zone and
 * locale afterwards, so the formatted hours do not depend on the machine. The expected state puts
 * Monday to Friday in one row with a single session and marks Saturday to Sunday closed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours

import android.provider.Settings
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ExchangeDataSource
import app.core.HandshakeSettings
import app.core.LocaleKey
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.time.DayOfWeek.FRIDAY
import java.time.DayOfWeek.MONDAY
import java.time.DayOfWeek.SATURDAY
import java.time.DayOfWeek.SUNDAY
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TradingHoursExchangeImplTest {
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()

    @get:Rule val folder = TemporaryFolder()

    @Before fun utcUk24h() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); Locale.setDefault(Locale.UK)
        // TIME_12_24 set to "24" selects the 24-hour clock, so the session shows as 14:30 rather
        // than in 12-hour form.
        Settings.System.putString(ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver, Settings.System.TIME_12_24, "24")
    }

    @After fun restore() { TimeZone.setDefault(zone); Locale.setDefault(locale) }

    @Test fun theServersWeekdaySessionsShareOneRowAndTheWeekendIsClosed() {
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val server = StubServer.start(0)
        fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, ApplicationProvider.getApplicationContext(), store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        // The { it.run() } lambda runs each submitted task at once on the thread that submits it.
        val pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }), CachingConnectionSpecProvider(envs, resolver))
        try {
            pipes.connect(false)
            await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
            val exchange = TradingHoursExchangeImpl("AAPL", ExchangeDataSource(pipes), ApplicationProvider.getApplicationContext())
            // timeout turns a missing emission into a failure after 10 seconds, and blockingFirst
            // takes only the first state.
            val state = exchange.state.timeout(10, TimeUnit.SECONDS).blockingFirst()
            // The weekdays that share one session collapse into a single LocaleKey from MONDAY to
            // FRIDAY, followed by a separate weekend row.
            assertEquals(listOf(LocaleKey(MONDAY, FRIDAY), LocaleKey(SATURDAY, SUNDAY)), state.data.map { it.period })
            // Start and end are joined by an en dash (U+2013) and printed in UTC, 24-hour time.
            assertEquals(listOf("14:30\u201321:00"), state.data[0].hours)
            // The flags line up with the rows: the weekdays are open and the weekend is closed.
            assertEquals(listOf(false, true), state.data.map { it.isClosed })
        } finally {
            // Runs even when an assertion fails, so no connection, server or coroutine outlives
            // the test.
            pipes.disconnect(true); server.close(); scope.cancel()
        }
    }
}
