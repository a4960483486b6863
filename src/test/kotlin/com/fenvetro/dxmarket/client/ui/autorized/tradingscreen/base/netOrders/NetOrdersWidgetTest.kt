/*
 * Places a working buy limit order on a StubServer through the real connection and login stack,
 * then shows the net orders widget for EUR/USD and cancels the order from its row. The exchange
 * gets the aggregated orders stream, a fixed USD currency and a callback that builds an
 * OrderCancelConfirmation, which the test captures and confirms itself. waitFor polls the view
 * while draining the main looper, because the streams update from network threads. After each
 * test, the connection is closed, then the server, then the coroutine scope.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import android.view.View
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.EnvStorage
import app.core.ErrorMessageResolver
import app.core.HandshakeSettings
import app.core.HasOrderProviders
import app.core.OrderCancelUseCase
import app.core.OrderRepository
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.Reporter
import app.core.ServiceModule
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmation
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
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
import java.util.concurrent.TimeUnit
import stubserver.StubServer

/** The quote details net orders widget, with its exchange and order cancel wired as the quote details scope wires them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetOrdersWidgetTest {

    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * JUnit builds a new instance for each test, so each test starts its own server here, and
     * close() shuts it down.
     */
    private val server = StubServer.start(0)
    /**
     * Assigned in loginAndPlaceLimitOrder; close() reads it, so that call comes first in each
     * test.
     */
    private lateinit var pipes: PipeConnectionManager

    @After fun close() {
        pipes.disconnect(true); server.close(); scope.cancel()
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Asserts inside the loop, so a condition still false after 10 seconds fails with "timed out";
     * each pass drains the main looper before sleeping 20 ms.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun loginAndPlaceLimitOrder(): String {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Each store is a preferences file named after its key in the temporary folder, running on
        // the test's scope.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        // Connects before login, because login waits for the connection listener's first value.
        pipes.connect(false)
        await { LoginRepo(AuthApi(pipes)).credentials("demo", "demo").execute(pipes.getListener().toFlow().first()) }
        // A buy limit far under the market: it waits on the server.
        val template = LimitOrderTemplateTO().apply {
            price = Decimal.fromDouble(1.0); operation = OrderOperationEnum.BUY; quantity = Decimal.fromDouble(1000.0)
        }
        // Account 1 is also the account whose working orders the final assertion reads from the
        // server.
        val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
        // The issued order id comes from the editor response's issue details and is matched
        // against the server's working orders at the end.
        return await { OrdersApi(pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) }) }
            .issueDetails.issuedOrderId
    }

    @Test fun theSymbolsWorkingOrderIsListedAndCancellingItRemovesIt() {
        val orderId = loginAndPlaceLimitOrder()
        val client = pipes.getConnection()
        // The scope's order providers.
        val providers = object : HasOrderProviders {
            override val apiSource = OrderRepository(client, ServiceModule().provide(pipes))
            override val closeOrderSource = OrderCancelUseCase(client, ErrorMessageResolver(ApplicationProvider.getApplicationContext<android.app.Application>().resources))
        }
        var confirmation: OrderCancelConfirmation? = null
        // The arguments are the aggregated orders, the account currency, the symbol, a no-op
        // callback, and the cancel callback, which builds the confirmation over the full orders
        // stream and the cancel use case's resolve.
        val exchange = NetOrdersWidgetExchangeImpl(
            providers.apiSource.aggregatedOrdersStream(), Observable.just("USD"), "EUR/USD", {},
            { confirmation = OrderCancelConfirmation(it, providers.apiSource.ordersStream(), providers.closeOrderSource::resolve) },
        )
        val widget = NetOrdersWidget(exchange)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, widget).commitNow()
        val view = widget.requireView()
        val count = view.findViewById<TextView>(R.id.ordersCount)

        // The count reads "1" only after the orders stream has delivered the placed order from the
        // server.
        waitFor { count.text.toString() == "1" }
        assertEquals(View.VISIBLE, view.visibility)
        // Expanded, the widget lists the order under the symbol with its side, quantity, type and expiration.
        view.findViewById<View>(R.id.header).performClick()
        // Advances the main looper clock by 400 ms, so tasks scheduled in that span after the
        // header click run before the body and list are checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        val list = view.findViewById<RecyclerView>(R.id.ordersList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        list.layout(0, 0, 1000, list.measuredHeight)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.body).visibility)
        val row = list.getChildAt(0)
        assertEquals("EUR/USD", row.findViewById<TextView>(R.id.orderTitle).text.toString())
        val description = row.findViewById<TextView>(R.id.orderDescription).text.toString()
        // Only the prefix is pinned; the rest of the description is left free.
        assertTrue(description, description.startsWith("Buy 1"))

        // The row's cancel button, then the dialog's confirm.
        row.findViewById<View>(R.id.closeButton).performClick()
        // The state is subscribed with test() before confirm() is called; the !! fails if the
        // close button click did not reach the cancel callback.
        confirmation!!.state.test()
        confirmation.confirm()

        // The widget hides once the symbol has no orders left; the next line checks that the
        // cancel reached the server and not only the UI.
        waitFor { view.visibility == View.GONE }
        assertTrue(server.market.working(server.market.accounts.getValue(1)).none { it.id == orderId })
    }
}
