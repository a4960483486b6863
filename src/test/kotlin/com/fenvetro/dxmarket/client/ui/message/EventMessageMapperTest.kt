/*
 * Runs an ApiClient against a local StubServer end to end. The test connects, logs in as demo,
 * places a market order directly in the server's market, then reads the events feed. It maps each
 * event with an EventMapper that uses fixed formatter strings and passes the result through
 * EventMessageMapper, expecting a common-type message for the filled order. Because callbacks
 * arrive on client threads, LinkedBlockingQueues hand each result to the test thread, and each
 * wait is bounded at 10 seconds.
 */
package com.fenvetro.dxmarket.client.ui.message

import androidx.test.core.app.ApplicationProvider
import app.core.ApiClient
import app.core.ApiTypeRegistry
import app.core.ClientInfo
import app.core.ConnectionListener
import app.core.ConnectionSpec
import app.core.EventMapper
import app.core.EventTextFormatter
import app.core.Feed
import app.core.FeedEventSource
import app.core.FeedKey
import app.core.HandshakeSettings
import app.core.PipestoneSession
import app.core.ReconnectPolicy
import app.core.RequestCallback
import app.core.SessionSpec
import app.core.SocketEndpoint
import com.fenvetro.aurora.mobile.android.presentation.notification.model.NotificationType
import com.fenvetro.dxmarket.client.ui.message.EventSource.EventResult.EventResponse
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO
import com.fenvetro.mobile.dxplatform.api.events.EventProvider
import com.fenvetro.mobile.dxplatform.api.events.EventTO
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.pipestone.client.api.actions.ActionId
import io.reactivex.Observable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EventMessageMapperTest {

    /**
     * The server and client are created with each test instance, and tearDown stops them, client
     * first.
     */
    private val server = StubServer.start(0)
    /**
     * Runnable::run as the executor makes callbacks run on whatever thread delivers them, so the
     * listeners below must be thread-safe; the queues are.
     */
    private val client = ApiClient(HandshakeSettings(ClientInfo("test", "1")), Runnable::run, false)

    @After fun tearDown() {
        client.stop()
        server.close()
    }

    @Test fun anOrderFilledOnTheServerShowsItsMessage() {
        val connected = LinkedBlockingQueue<Any>()
        client.addListener(object : ConnectionListener.EmptyConnectionListener() {
            // The first received message on the session is taken as proof that the connection is
            // up.
            override fun onReceive(session: PipestoneSession, spec: SessionSpec) { connected.add(spec) }
            override fun onSend(session: PipestoneSession, spec: SessionSpec) {}
        })
        // waitBeforeReconnect returns false, so the client is never told to wait and retry after a
        // failure.
        val never = object : ReconnectPolicy {
            override fun onStart() {}
            override fun waitBeforeReconnect() = false
            override fun reset() {}
        }
        val api = ApiTypeRegistry.SCHEMA_VERSION
        val spec = SessionSpec(SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never,
            ConnectionSpec.Builder(api, ApiTypeRegistry(api, "test")).enableHeartbeat().enableCompression().build())
        client.start { spec }
        // poll returns null after 10 seconds, so a connection that never comes up fails the test
        // here instead of hanging.
        assertNotNull(connected.poll(10, TimeUnit.SECONDS))
        val loggedIn = LinkedBlockingQueue<Any>()
        // AccountKeyTO(0, "") logs in without naming an account.
        client.getAction(LoginProvider.INSTANCE).start(LoginRequestTO(CredentialsTO("demo", "demo"), AccountKeyTO(0, "")),
            object : RequestCallback {
                override fun onResult(actionId: ActionId, response: Any) { loggedIn.add(response) }
                override fun onLost(actionId: ActionId) {}
            })
        assertNotNull(loggedIn.poll(10, TimeUnit.SECONDS))

        val market = server.market
        // Works on the server's model directly: the order goes to the demo user's first account
        // for 1000 of EUR/USD, so a fill event exists before the feed is asked for events.
        market.place(market.users.getValue("demo").accounts[0], market.instruments.getValue("EUR/USD"), true, 1000.0,
            OrderTypeEnum.MARKET, 0.0, null, 0)
        val responses = LinkedBlockingQueue<EventsResponseTO>()
        val feed = client.getFeed(FeedKey(EventProvider.instance, "events"))
        feed.addListener(object : FeedEventSource.FeedCallback() {
            override fun onFeedChanged(f: Feed) { responses.add(f.currentResult() as EventsResponseTO) }
        })
        // Sending the request makes the feed fetch events. EventsRequestTO(0) is the starting
        // point for those events, and each change is queued from onFeedChanged.
        feed.updateRequest(EventsRequestTO(0))
        // !! turns a 10-second timeout into a NullPointerException.
        val response = responses.poll(10, TimeUnit.SECONDS)!!

        val mapper = EventMapper(object : EventTextFormatter {
            override fun formatCode(accountId: Int): CharSequence = "USD"
            override fun formatEventType(eventTypeEnum: EventTypeEnum): CharSequence = eventTypeEnum.name
            override fun formatOrder(orderTO: OrderTO): CharSequence = "Market"
        })
        // !! makes the test fail if mapEvent returns null for any event the server sent.
        val events = response.events.map { mapper.mapEvent(it as EventTO)!! }
        // Observable.just gives EventMessageMapper a single response, and blockingFirst takes the
        // first list of messages it produces.
        val messages = EventMessageMapper(Observable.just(EventResponse(events, response.lastEventTime)),
            ApplicationProvider.getApplicationContext<android.content.Context>().resources).get().blockingFirst()

        // single also fails if there is no FILLED_ORDER message or more than one.
        val filled = messages.single { it.title == EventTypeEnum.FILLED_ORDER.name }
        assertEquals(NotificationType.COMMON, filled.type)
        // The description is also the assertion's failure message, so a mismatch shows the text
        // that was built.
        assertTrue(filled.description, filled.description.contains("EUR/USD"))
    }
}
