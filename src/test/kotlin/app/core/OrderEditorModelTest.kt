/*
 * Drives an order editor model against a local StubServer through a real ApiClient. editor()
 * connects, logs in, builds a model for EUR/USD, attaches it to an editor feed, waits for the
 * offered order types and selects one. The model's listener queues its callbacks as strings in
 * events, and the tests poll that queue in order to follow initialization and readiness. One test
 * submits a market order through OrderEditorUseCase. Another switches to a limit order and checks
 * that readiness follows only after the next initialization. The last builds a sell template with
 * no connection to check the sides of its attached orders.
 */
package app.core

import app.core.OrderEditorResolver.OrderEditorResult
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequestProvider
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

/** An order issued through the order editor model (factory, entry, feed) reaches the stand-in server. */
class OrderEditorModelTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own server and client.
     * The port actually bound is read back through server.port().
     */
    private val server = StubServer.start(0)
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), Runnable::run, false)

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    /**
     * Filled by the model listener set up in editor(). Polls wait at most 10 seconds, so a missing
     * event shows up as null rather than a hang.
     */
    private val events = LinkedBlockingQueue<String>()

    /** Logged in on the stand-in: a new order's model for EUR/USD on its editor feed, its entry made a [type] one once the server has offered the types. */
    private fun editor(type: OrderEntryTypeEnum): InstrumentModel {
        val connected = LinkedBlockingQueue<Any>()
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {}
            // The first message received from the server marks the session as up; sends are
            // ignored.
            override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) { connected.add(true) }
        })
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        client.start { SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection) }
        // Blocks for at most 10 seconds until the server has sent something. The result of the
        // poll is not checked.
        connected.poll(10, TimeUnit.SECONDS)
        // blockingLast waits for the login observable to complete, so the session is logged in
        // before the model is built and attached.
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()

        // A dynamic proxy answers every ErrorStringProvider call with the name of the invoked
        // method, so any error text is the name of the method that produced it.
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorStringProvider::class.java)) { _, m, _ -> m.name }
            as ErrorStringProvider
        // The same proxy serves as both string providers of the factory.
        val model = OrderEditorFactory(OrderEntryFactory(), strings, strings).newModelForOrderIssue("EUR/USD")
        model.setListener(object : NoOpTradingEventListener() {
            override fun onInitialized(model: InstrumentModel) { events.add("initialized") }
            override fun onReadyChanged(model: InstrumentModel) { events.add("ready=${model.isReady} ${model.state.entryType.type}") }
        })
        model.attach(client.getFeed(FeedKey(OrderEditorRequestProvider.INSTANCE, "editor")))
        // Polls up to 50 times at 100 ms, about 5 seconds, for the server's offered types. If they
        // never arrive, first in offered() throws NoSuchElementException.
        repeat(50) { if (model.validationDetails.availableOrderTypes.isEmpty()) Thread.sleep(100) }
        assertTrue(model.setEntryType(offered(model, type)))
        // Reads at most five queued events, waiting up to 10 seconds for each, and requires
        // "initialized" among them.
        assertTrue(generateSequence { events.poll(10, TimeUnit.SECONDS) }.take(5).any { it == "initialized" })
        return model
    }

    /**
     * Picks the server-offered entry type of the requested kind. The cast fails if an offered item
     * is not an OrderEntryTypeTO.
     */
    private fun offered(model: InstrumentModel, type: OrderEntryTypeEnum) =
        model.validationDetails.availableOrderTypes.map { it as OrderEntryTypeTO }.first { it.type == type }

    @Test
    fun aMarketOrderEditedInTheModelIsValidatedByTheServerAndIssued() {
        val model = editor(OrderEntryTypeEnum.MARKET)
        assertTrue((model.state as AbstractOrderEntry).setQuantity("1000"))
        val request = OrderEditorRequest().also {
            // The request carries the model's context, its current entry as a template and the
            // order's parameters.
            it.modifyOrder(model.context, model.state.toTemplate(false), model.order.buildParameters())
        }
        // The lambda turns an error into its message. toList collects every result until the
        // stream completes.
        val result = OrderEditorUseCase(client) { it.message }.submit(request).toList().blockingGet()
        // An accepted order yields Pending then Dismissed, and nothing more.
        assertEquals(listOf(OrderEditorResult.Pending, OrderEditorResult.Dismissed), result)
    }

    @Test
    fun anOrderOfANewTypeIsReadyOnlyOnceTheServerHasCheckedIt() {
        val model = editor(OrderEntryTypeEnum.MARKET)
        assertTrue((model.state as AbstractOrderEntry).setQuantity("1000"))
        // generateSequence ends at the first null poll, so any() returns false after 10 seconds
        // without a "ready=true MARKET" event.
        assertTrue(generateSequence { events.poll(10, TimeUnit.SECONDS) }.any { it == "ready=true MARKET" })
        assertTrue(model.setEntryType(offered(model, OrderEntryTypeEnum.LIMIT)))
        assertTrue((model.state as LimitOrderEntry).setPrice("1.0"))
        // Collects events up to the next "initialized", stopping early after a 10 second silence.
        // A LIMIT readiness among them would mean the entry was ready before that point.
        val seen = generateSequence { events.poll(10, TimeUnit.SECONDS) }.takeWhile { it != "initialized" }.toList()
        assertFalse(seen.toString(), seen.contains("ready=true LIMIT"))
        // The event right after "initialized" must be the LIMIT readiness.
        assertEquals("ready=true LIMIT", events.poll(10, TimeUnit.SECONDS))
    }

    @Test
    fun theStopLossAndTakeProfitOfASellOrderAreBuys() {
        // Built without a server. Nothing is attached, and the entry is placed on the model by
        // hand.
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ErrorStringProvider::class.java)) { _, m, _ -> m.name }
            as ErrorStringProvider
        val model = OrderEditorFactory(OrderEntryFactory(), strings, strings).newModelForOrderIssue("EUR/USD")
        val entry = MarketOrderEntry(model, AbstractOrderEntry.createEntryType(OrderEntryTypeEnum.MARKET))
        model.state = entry
        entry.side = OrderOperationEnum.SELL
        entry.setStopAttachEnabled(true)
        entry.setLimitAttachEnabled(true)
        // The cast requires a ProtectedOrderTemplateTO once both attached orders are enabled.
        val template = entry.toTemplate(false) as ProtectedOrderTemplateTO
        // For a SELL entry, both the stop loss and the take profit carry BUY.
        assertEquals(listOf(OrderOperationEnum.BUY, OrderOperationEnum.BUY),
            listOf(template.stopLossTemplate.operation, template.takeProfitTemplate.operation))
    }
}
