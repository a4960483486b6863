/*
 * Runs SingleOrderDetailsFragment against a StubServer on a local port. loginAndPlaceLimitOrder
 * registers an environment pointing at the server and connects a PipeConnectionManager. It then
 * signs in, places a buy limit order through the order editor and subscribes the accounts and
 * orders feeds, returning the issued order id. The test builds an OrderDetailsFlowScope for that
 * id, hosts the fragment and polls until it has loaded. It checks the status, the price and the
 * cancel button, then cancels and expects the flow to close and the order to be gone from the
 * server. App is the DataHost the fragments read, and its pipes field is set during login.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.ErrorI18n
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.OrderService
import app.core.OrdersApi
import app.core.PipeConnectionManager
import app.core.PipeImpl
import app.core.Reporter
import app.core.UserStore
import app.core.awaitResponse
import com.fenvetro.aurora.mobile.android.R
import com.fenvetro.aurora.mobile.android.interactors.EnvInteractor
import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider
import com.fenvetro.aurora.mobile.android.presentation.notification.AppNotificationChannel
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.pipestone.common.api.Decimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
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
import stubserver.StubServer

/** The single order details screen, built by the order details flow's scope, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SingleOrderDetailsFragmentTest.App::class)
class SingleOrderDetailsFragmentTest {

    /** The application as the Fragment screens read it: their DataHost over the server connection. */
    class App : android.app.Application(), DataHost {
        /**
         * Assigned in loginAndPlaceLimitOrder, so it must be set before any screen or close()
         * reads it.
         */
        lateinit var pipes: PipeConnectionManager
        /**
         * Each call gives a new holder whose lambda reads pipes only when it builds its PipeImpl.
         */
        override fun getDataHolder() = DataSourceHolder { PipeImpl(pipes) }
        override fun getFeedProvider() = pipes.getConnection()
        /**
         * Account 1 is also the account the order is placed on and the one the server is checked
         * for.
         */
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore? = null
    }

    @get:Rule val folder = TemporaryFolder()
    /**
     * The DataStores run in this scope. SupervisorJob keeps one failing child from cancelling the
     * rest, and close() cancels it all.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Port 0 lets the system pick a free port, which is read back through server.port().
     */
    private val server = StubServer.start(0)
    private val app get() = ApplicationProvider.getApplicationContext<App>()
    /** Server answers come to the main thread once the order is placed, as the screens expect. */
    @Volatile private var onMain = false

    /**
     * Disconnects the client before closing the server it talks to, then cancels the DataStore
     * scope.
     */
    @After fun close() {
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Blocks the test thread for the suspend call, and fails with a timeout after 10,000 ms.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Polls the condition and drains the main looper on each pass, so answers posted to it get
     * handled. With 20 ms sleeps, a 10 second deadline allows about 500 passes before the
     * assertion fails.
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
        // Each store is its own preferences file in the temporary folder, so test runs share no
        // saved state.
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The environment's only address is the local server's port.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        val main = Handler(Looper.getMainLooper())
        // The client's callback executor runs answers inline until onMain is set, then posts them
        // to the main looper. Under Robolectric the test thread is the main looper's thread, and
        // it is blocked in runBlocking during login and placement. Posted answers would not run
        // there and the await would time out.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // The sign-in runs on the first listener the connection's listener flow emits.
        await { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) }
        // A buy limit far under the market: it waits on the server.
        val template = LimitOrderTemplateTO().apply {
            // The price of 1.0 and quantity of 1000 give a buy that does not fill, so the order
            // stays working.
            price = Decimal.fromDouble(1.0); operation = OrderOperationEnum.BUY; quantity = Decimal.fromDouble(1000.0)
        }
        val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
        // modifyOrder with a default OrderEditorContextTO sends the template and parameters as a
        // new order. The response's issue details carry the id the later checks use.
        val orderId = await { OrdersApi(app.pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) }) }
            .issueDetails.issuedOrderId
        // From here on, answers are handled only when waitFor drains the main looper.
        onMain = true
        // The accounts and orders feeds the app keeps subscribed once signed in.
        app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
        app.pipes.getConnection().getFeed(ConfigKeys.ORDERS).updateRequest(OrdersRequestTO())
        return orderId
    }

    @Test fun aWorkingOrderIsShownAndCancellingItRemovesItFromTheServer() {
        val orderId = loginAndPlaceLimitOrder()
        var closed = false
        // The flow gets an OrderService with no overrides, the app as context, and pipes as
        // client. The first callback after the symbol sets closed, which the test waits on after
        // cancelling.
        val flow = OrderDetailsFlowScope(
            OrderDetailsFlowScope.InitialData(
                hasOrderData = object : OrderService {},
                hasContext = object : HasContext { override val context = app },
                hasClient = object : HasClientModel { override fun clientModel() = app.pipes },
            ),
            orderId, "EUR/USD", { closed = true }, {}, app.resources,
        )
        val fragment = SingleOrderDetailsFragment(flow.getSingleOrderDetailsExchange()) {}
        // Errors map to empty text with no attributes, so notifications need no string resources.
        // The Unconfined scope runs them on the calling thread.
        fragment.notifier = AppNotificationChannel(CoroutineScope(Dispatchers.Unconfined), object : ErrorI18n {
            override fun mapError(e: Throwable, attributes: Map<String, String>) = "" to null
        }, app)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow creates the fragment's view at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()

        // The loading indication is hidden once the order's data has arrived.
        waitFor { view.findViewById<View>(R.id.fragmentIndication).visibility == View.GONE }
        val blocks = view.findViewById<DynamicContentBlocksView>(R.id.dynamicContentBlocks)
        // The third block holds the status and starts empty, so the test waits for it to fill
        // before comparing.
        waitFor { blocks.blockThird.valueView.text.isNotEmpty() }
        assertEquals("WORKING", blocks.blockThird.valueView.text.toString())
        // The price of 1.0 is shown with five decimals, "1.00000".
        assertEquals("1.00000", blocks.blockSecond.valueView.pipsText.value)
        val cancel = view.findViewById<View>(R.id.orderSecondaryButton)
        assertEquals(View.VISIBLE, cancel.visibility)

        // Cancelling goes to the server, and the flow's close callback is expected only after
        // that. Once closed is set, no working order on account 1 may carry the placed id.
        cancel.performClick()
        waitFor { closed }
        assertTrue(server.market.working(server.market.accounts.getValue(1)).none { it.id == orderId })
    }
}
