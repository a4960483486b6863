/*
 * Submits market order requests through OrderEditorUseCase over a real ApiClient connected to a
 * local StubServer. submit() builds a buy of 1000 for a given symbol and blocks until every result
 * the use case emits has been collected. The single test connects and logs in, then submits
 * EUR/USD and reads the positions feed to find the resulting position. Finally it submits an
 * unknown symbol and expects the server's refusal text inside a Failure.
 */
package app.core

import app.core.OrderEditorResolver.OrderEditorResult
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionProvider
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import com.fenvetro.pipestone.common.api.Decimal
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import stubserver.StubServer

/** The order editor's submit against the stand-in server, through the app's ApiClient. */
class OrderEditorUseCaseTest {
    /**
     * JUnit creates a new instance per test method, so each test gets a fresh server, client and
     * use case.
     */
    private val server = StubServer.start(0)
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), Runnable::run, false)
    /**
     * The lambda turns an error into the text that Failure carries, here the exception's message.
     */
    private val editor = OrderEditorUseCase(client) { it.message }

    @After
    fun tearDown() {
        client.stop()
        server.close()
    }

    /**
     * Each call builds a fresh request, so one logged-in session can submit several orders in
     * turn.
     */
    private fun submit(symbol: String): List<OrderEditorResult> {
        val template = MarketOrderTemplateTO().apply {
            operation = OrderOperationEnum.BUY
            quantity = Decimal.fromDouble(1000.0)
        }
        val parameters = OrderEditorParametersTO().apply {
            this.symbol = symbol
            accountKey = AccountKeyTO(1, "DEMO-USD")
            expiration = OrderExpirationEnum.GTC
        }
        val request = OrderEditorRequest().also { it.modifyOrder(OrderEditorContextTO(), template, parameters) }
        // toList().blockingGet() blocks until the result stream completes and returns everything
        // it emitted.
        return editor.submit(request).toList().blockingGet()
    }

    @Test
    fun anIssuedOrderClosesTheEditorAndFillsAPositionARefusedOneGivesTheServersMessage() {
        val connected = LinkedBlockingQueue<Any>()
        // Signals once the first message arrives from the server, which the code below waits for
        // before logging in.
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            override fun onSend(session: PipestoneSession?, spec: SessionSpec?) {}
            override fun onReceive(session: PipestoneSession?, spec: SessionSpec?) { connected.add(true) }
        })
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        val connection = ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().build()
        val spec = SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection)
        client.start { spec }
        connected.poll(10, TimeUnit.SECONDS)
        // blockingLast waits for login to complete before any order is sent.
        client.getAction(LoginProvider.INSTANCE).requestObservable(
            LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, ""))
        ).blockingLast()

        // An accepted order yields Pending then Dismissed.
        assertEquals(listOf(OrderEditorResult.Pending, OrderEditorResult.Dismissed), submit("EUR/USD"))

        val positions = LinkedBlockingQueue<PositionResponseTO>()
        val feed = client.getFeed(FeedKey(PositionProvider.INSTANCE, "positions"))
        // The listener is added before updateRequest, so the response to that request is queued.
        // Each change queues the feed's current result.
        feed.addListener(object : FeedEventSource.FeedCallback() {
            override fun onFeedChanged(feed: Feed) { positions.add(feed.currentResult() as PositionResponseTO) }
        })
        feed.updateRequest(PositionsRequestTO.INSTANCE)
        // The !! fails after a 10 second timeout. single() fails unless exactly one position
        // exists, the one opened by the order above.
        val position = positions.poll(10, TimeUnit.SECONDS)!!.positions.single() as PositionTO
        assertEquals("EUR/USD", position.instrument.symbol)

        val refused = submit("NOPE")
        assertEquals(OrderEditorResult.Pending, refused.first())
        // A refused order still starts with Pending. Its last result is a Failure whose message
        // holds the server's text for the unknown symbol.
        assertEquals("Unknown symbol NOPE", (refused.last() as OrderEditorResult.Failure).message.resObj)
    }
}
