/*
 * Drives the order editor opened from the order details flow against a local StubServer. The test
 * first registers an environment that points at the server, connects a PipeConnectionManager, logs
 * in, and places a buy limit far below the market so that it stays working. It then builds an
 * OrderDetailsFlowScope, waits for that order to arrive through the orders feed, and opens
 * EditOrderFragment with the order as its modify argument. Finally it sets a quantity and a new
 * price, clicks submit, and polls the server's market until the order's price changes. Until login
 * and order placement are done, client callbacks run inline; after that they are posted to the
 * main looper.
 */
package com.fenvetro.dxmarket.client.ui.order.editor

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ApiClientBuilder
import app.core.ApiTypeRegistry
import app.core.AuthApi
import app.core.ClientInfo
import app.core.ConfigKeys
import app.core.DataHost
import app.core.DataSourceHolder
import app.core.EnvStorage
import app.core.HandshakeSettings
import app.core.HasClientModel
import app.core.HasContext
import app.core.LimitOrderEntry
import app.core.OrderDetailsFragmentDirections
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
import com.fenvetro.aurora.mobile.android.repos.LoginRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvRepo
import com.fenvetro.aurora.mobile.android.repos.env.EnvResolver
import com.fenvetro.aurora.mobile.pipes.coroutines.toFlow
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO
import com.fenvetro.pipestone.common.api.Decimal
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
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

/** The margin order editor as the order details flow opens it, modifying a working order on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditOrderFragmentTest.App::class)
class EditOrderFragmentTest {

    /**
     * The application serves as the screens' DataHost over the test's PipeConnectionManager and
     * answers Hilt's fragment getContext() flag. The selected account is fixed at 1.
     */
    class App : android.app.Application(), DataHost, GeneratedComponentManager<Any> {
        lateinit var pipes: PipeConnectionManager
        /**
         * Gives Hilt an entry point that reports an empty set of flags for the fragment
         * getContext() fix.
         */
        override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
            override fun getDisableFragmentGetContextFix() = emptySet<Boolean>()
        }
        /**
         * The lambda reads pipes only when a source is created, so the lateinit field has to be
         * set by then.
         */
        override fun getDataHolder() = DataSourceHolder { PipeImpl(pipes) }
        override fun getFeedProvider() = pipes.getConnection()
        override fun getSelectedAccountId(): Flow<Int> = flowOf(1)
        override fun getUserStore(): UserStore? = null
    }

    @get:Rule val folder = TemporaryFolder()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val server = StubServer.start(0)
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    /**
     * Disconnects first, then closes the server, then cancels the DataStore scope.
     */
    @After fun close() {
        app.pipes.disconnect(true); server.close(); scope.cancel()
    }

    /**
     * Blocks the test thread on a suspend block and fails with a timeout after 10 seconds.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Each round idles the main looper, so callbacks posted to it run, then sleeps 20 ms. The
     * assertion fails once 10 seconds have passed.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test fun changingAWorkingLimitOrdersPriceChangesItOnTheServer() {
        fun store(name: String) = PreferenceDataStoreFactory.create(scope = scope) { folder.root.resolve("$name.preferences_pb") }
        // The environment list is kept in its own DataStore file inside the temporary folder.
        val envs = EnvInteractor(1, ApiTypeRegistry.SCHEMA_VERSION, EnvRepo(Dispatchers.IO, scope, app, store("envs")))
        // The environment's only address is the local server's host and port.
        await { envs.add(EnvRepo.Env("Stand-in", setOf("127.0.0.1:${server.port()}"))) }
        val resolver = EnvResolver(EnvStorage(store("sockets")), object : Reporter {
            override fun onError(error: Throwable) {}
            override fun onSuccess(map: MutableMap<String, String>?) {}
        })
        val main = Handler(Looper.getMainLooper())
        var onMain = false
        // Until onMain is set, callbacks run on the thread that delivers them, so the awaits below
        // don't depend on the main looper. After that, they are posted to the main Handler, where
        // waitFor's looper idling runs them.
        app.pipes = PipeConnectionManager(ApiClientBuilder(HandshakeSettings(ClientInfo("test", "1")), { if (onMain) main.post(it) else it.run() }),
            CachingConnectionSpecProvider(envs, resolver))
        app.pipes.connect(false)
        // Logs in on the first listener value taken from the connection.
        await { LoginRepo(AuthApi(app.pipes)).credentials("demo", "demo").execute(app.pipes.getListener().toFlow().first()) }
        // A buy limit far under the market: it waits on the server.
        val template = LimitOrderTemplateTO().apply {
            price = Decimal.fromDouble(1.0); operation = OrderOperationEnum.BUY; quantity = Decimal.fromDouble(1000.0)
        }
        val parameters = OrderEditorParametersTO().apply { symbol = "EUR/USD"; accountKey = AccountKeyTO(1, "DEMO-USD"); expiration = OrderExpirationEnum.GTC }
        // modifyOrder with an empty editor context issues the template as a new order, and
        // issuedOrderId is the server's id for it.
        val orderId = await { OrdersApi(app.pipes).editor().awaitResponse(OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) }) }
            .issueDetails.issuedOrderId
        // From here on, replies reach the screens on the main thread, as they do in the app.
        onMain = true
        app.pipes.getConnection().getFeed(ConfigKeys.ACCOUNTS).updateRequest(AccountsRequestTO())
        // Starts the accounts and orders feeds that the order details flow reads.
        app.pipes.getConnection().getFeed(ConfigKeys.ORDERS).updateRequest(OrdersRequestTO())

        // The OrderService has no overrides, and both callbacks do nothing; only the repositories
        // and flows the flow builds are used below.
        val flow = OrderDetailsFlowScope(
            OrderDetailsFlowScope.InitialData(
                hasOrderData = object : OrderService {},
                hasContext = object : HasContext { override val context = app },
                hasClient = object : HasClientModel { override fun clientModel() = app.pipes },
            ),
            orderId, "EUR/USD", {}, {}, app.resources,
        )
        var order: OrderTO? = null
        // Keeps the latest copy of the issued order from each list the orders flow emits.
        val orders = flow.ordersFlow.subscribe { list -> list.firstOrNull { it.orderId == orderId }?.let { order = it } }
        waitFor { order != null }
        // Disposes the subscription once the order is found, so later emissions no longer write to
        // the local.
        orders.dispose()
        // Built and opened as the order details coordinator does for its "modify" action.
        val fragment = EditOrderFragment(flow.positionRepository, flow.accountModelDataHolder, flow.dataFlow).apply {
            // Uses the same navigation arguments the details screen would pass for modify.
            arguments = OrderDetailsFragmentDirections.actionModify(order!!).arguments
        }
        // OrderEditorFragmentTest.Host supplies the Hilt fragment component that injects the
        // editor's notifier.
        val activity = Robolectric.buildActivity(OrderEditorFragmentTest.Host::class.java).setup().get()
        // commitNow attaches the fragment and creates its view synchronously, so requireView works
        // on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val submit = fragment.requireView().findViewById<View>(R.id.submit_button)

        val model = flow.positionRepository.instrumentModel!!
        // The editor's model switches to a limit entry only after the server has answered.
        waitFor { model.state is LimitOrderEntry }
        fragment.requireView().findViewById<android.widget.EditText>(R.id.order_editor_quantity).setText("1000")
        // setPrice returns true when the model accepts the text as a price.
        assertTrue((model.state as LimitOrderEntry).setPrice("1.05"))
        waitFor { submit.isEnabled }
        submit.performClick()
        // The market is locked while it is read, because server threads change it. single throws
        // unless exactly one order has the id, and the price is compared exactly against 1.05.
        waitFor { synchronized(server.market) { server.market.orders.single { it.id == orderId }.price == 1.05 } }
    }
}
