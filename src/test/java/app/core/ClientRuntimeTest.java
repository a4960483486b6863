/*
 * Runs the client runtime end to end against a StubServer on the loopback address, plus one
 * feed-versioning check that needs no network. setUp starts the server and an ApiClient whose
 * listener turns connection callbacks into entries on the shared events queue, which tests poll in
 * order with a ten-second limit. connect, perform, login and quotes wrap the handshake, one action
 * and one quote feed; every test that logs in calls connect first. tearDown stops the client
 * before closing the server.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeActionProvider;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteProvider;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.client.api.actions.ActionId;
import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The client runtime (ApiClient, handshake, session, feeds, actions) against the stand-in server
 * on 127.0.0.1.
 */
public class ClientRuntimeTest {
    StubServer server;
    ApiClient client;
    /**
     * A poll takes the oldest entry, so a test waiting for one kind of event must skip any queued
     * ahead of it, as the session-closed test does with its loop.
     */
    final BlockingQueue<Object> events = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        // Runnable::run runs any task passed to it at once on the thread that passes it.
        client = new ApiClient(new HandshakeSettings(new ClientInfo("test", "1")), Runnable::run, false);
        // onReceive is recorded as "connected" and onSend as "disconnected"; connect and the
        // session-closed test wait for exactly these strings.
        client.addListener(new ConnectionListener.EmptyConnectionListener() {
            @Override
            public void onSend(PipestoneSession session, SessionSpec spec) {
                events.add("disconnected");
            }

            @Override
            public void onReceive(PipestoneSession session, SessionSpec spec) {
                events.add("connected");
            }

            @Override
            public void onError(ErrorTO error) {
                events.add(error);
            }

            @Override
            public void onException(SessionSpec spec, Exception e) {
                events.add(e);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        client.stop();
        server.close();
    }

    /**
     * The api number goes both to the connection builder and to the ApiTypeRegistry:
     * SCHEMA_VERSION connects, while 0 is refused at the handshake. The policy's
     * waitBeforeReconnect returns false and its other hooks do nothing.
     */
    SessionSpec spec(int api) {
        ReconnectPolicy never = new ReconnectPolicy() {
            public void onStart() {
            }

            public boolean waitBeforeReconnect() {
                return false;
            }

            public void reset() {
            }
        };
        ConnectionSpec connection = new ConnectionSpec.Builder(api, new ApiTypeRegistry(api, "test"))
                .enableHeartbeat().enableCompression().build();
        return new SessionSpec(new SocketEndpoint("127.0.0.1", server.port(), 2000, 5000), never, connection);
    }

    /**
     * The supplier hands back the same spec on every call; the test fails unless the first event
     * queued within ten seconds is "connected".
     */
    void connect() throws Exception {
        final SessionSpec spec = spec(ApiTypeRegistry.SCHEMA_VERSION);
        client.start(() -> spec);
        assertEquals("connected", events.poll(10, TimeUnit.SECONDS));
    }

    /**
     * Each action gets its own result queue, so results of other actions cannot mix in; a lost
     * action yields "lost", and no answer within ten seconds fails with "no result".
     */
    Object perform(IdentifiedProvider provider, NodeHandle request) throws Exception {
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        client.getAction(provider).start(request, new RequestCallback() {
            public void onResult(ActionId actionId, Object response) {
                result.add(response);
            }

            public void onLost(ActionId actionId) {
                result.add("lost");
            }
        });
        Object response = result.poll(10, TimeUnit.SECONDS);
        assertNotNull("no result", response);
        return response;
    }

    LoginResultTO login(String password) throws Exception {
        return (LoginResultTO) perform(LoginProvider.INSTANCE,
                new LoginRequestTO(new CredentialsTO("demo", password), new AccountKeyTO(0, "")));
    }

    /**
     * The listener is added before updateRequest so the first result for the request is caught;
     * every change puts the feed's current result, cast to SingleQuoteResponseTO, on the returned
     * queue.
     */
    BlockingQueue<SingleQuoteResponseTO> quotes(String symbol) {
        BlockingQueue<SingleQuoteResponseTO> quotes = new LinkedBlockingQueue<>();
        Feed feed = client.getFeed(new FeedKey(SingleQuoteProvider.instance, "quote"));
        feed.addListener(new FeedEventSource.FeedCallback() {
            @Override
            public void onFeedChanged(Feed f) {
                quotes.add((SingleQuoteResponseTO) f.currentResult());
            }
        });
        feed.updateRequest(new SingleQuoteRequestTO(symbol, 0, 1));
        return quotes;
    }

    @Test
    public void connectsAndLogsIn() throws Exception {
        connect();
        LoginResultTO result = login("demo");
        // A successful login carries ErrorTO.EMPTY, and its permissions hold the user name under
        // ".user_name".
        assertEquals(ErrorTO.EMPTY, result.getError());
        assertEquals("demo", result.getPermissions().getValueByKey(".user_name"));
    }

    @Test
    public void refusedLoginCarriesTheServersError() throws Exception {
        connect();
        assertEquals("error_invalid_credentials", login("wrong").getError().getErrorCode());
    }

    @Test
    public void quoteSubscriptionUpdates() throws Exception {
        connect();
        login("demo");
        BlockingQueue<SingleQuoteResponseTO> quotes = quotes("EUR/USD");
        SingleQuoteResponseTO first = quotes.poll(10, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals("EUR/USD", first.getQuote().instrument.symbol);
        // A second, different quote shows the subscription keeps delivering updates after the
        // first result.
        SingleQuoteResponseTO second = quotes.poll(10, TimeUnit.SECONDS);
        assertNotNull("no update", second);
        assertNotEquals(first.getQuote(), second.getQuote());
    }

    /**
     * After two updateRequest calls, applyResponse refuses a response stamped with requestVersion
     * 1, which answers the replaced EUR/USD request, and accepts one stamped 2, which becomes the
     * current result.
     */
    @Test
    public void aResultForARequestSinceReplacedIsDropped() {
        FeedEntry feed = new FeedEntry(1, new FeedKey(SingleQuoteProvider.instance, "quote"));
        feed.updateRequest(new SingleQuoteRequestTO("EUR/USD", 0, 1));
        feed.updateRequest(new SingleQuoteRequestTO("GBP/USD", 0, 1));
        SubscriptionResponse late = new SubscriptionResponse();
        late.requestVersion = 1;
        late.response = new SingleQuoteResponseTO();
        assertFalse(feed.applyResponse(late));
        SubscriptionResponse current = new SubscriptionResponse();
        current.requestVersion = 2;
        current.response = new SingleQuoteResponseTO();
        assertTrue(feed.applyResponse(current));
        assertSame(current.response, feed.currentResult());
    }

    /**
     * Passes as long as close returns without throwing after reset has been called on the live
     * session.
     */
    @Test
    public void feedClosedAfterTheSessionWasResetClosesQuietly() throws Exception {
        connect();
        login("demo");
        Feed feed = client.getFeed(new FeedKey(SingleQuoteProvider.instance, "quote"));
        feed.updateRequest(new SingleQuoteRequestTO("EUR/USD", 0, 1));
        ((FeedSession) client.currentSession()).reset();
        feed.close();
    }

    @Test
    public void actionReturnsItsResult() throws Exception {
        connect();
        login("demo");
        AccountChangeRequestTO request = new AccountChangeRequestTO();
        // The stub server knows no account 99, yet the action still returns a response, carrying
        // error_unknown_account in its ErrorTO.
        request.accountKey = new AccountKeyTO(99, "");
        AccountChangeResponseTO response = (AccountChangeResponseTO) perform(AccountChangeActionProvider.INSTANCE, request);
        assertEquals("error_unknown_account", response.getErrorTO().getErrorCode());
    }

    @Test
    public void sessionClosedByServerIsRestoredOnReconnect() throws Exception {
        connect();
        login("demo");
        BlockingQueue<SingleQuoteResponseTO> quotes = quotes("EUR/USD");
        assertNotNull(quotes.poll(10, TimeUnit.SECONDS));
        String sessionId = ((FeedSession) client.currentSession()).getSessionId();

        ErrorTO closed = new ErrorTO(ErrorTypeEnum.ERROR, "error_session_expired", "closed by test");
        server.closeSessions(closed);
        Object event;
        // Other events may be queued ahead of the ErrorTO, so the loop discards them;
        // "disconnected" must then come right after the error.
        do {
            event = events.poll(10, TimeUnit.SECONDS);
            assertNotNull("session not closed", event);
        } while (!(event instanceof ErrorTO));
        assertEquals("error_session_expired", ((ErrorTO) event).getErrorCode());
        assertEquals("disconnected", events.poll(10, TimeUnit.SECONDS));

        // The new session must get a new id; quotes is cleared after logging in again, so only an
        // update reaching the old feed listener after the restore counts.
        connect();
        assertNotEquals(sessionId, ((FeedSession) client.currentSession()).getSessionId());
        login("demo");
        quotes.clear();
        assertNotNull("feed not restored", quotes.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void rejectedHandshakeStopsTheClient() throws Exception {
        // With api 0 the first event must be a ClientRejectedException whose handshake error code
        // is UNSUPPORTED_SERIALIZATION; the event's text serves as the failure message.
        final SessionSpec spec = spec(0);
        client.start(() -> spec);
        Object event = events.poll(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(event), event instanceof ClientRejectedException);
        assertEquals(HandshakeError.Code.UNSUPPORTED_SERIALIZATION,
                ((ClientRejectedException) event).handshakeError.code);
    }

    @Test
    public void aTransportWhoseSessionRestoreFailsIsClosed() throws Exception {
        // A one-element array, so the anonymous close override can set it. The source opens
        // plain's streams but wraps them to record close; restoreSession always throws, and after
        // daemon.connect, which must return true, the wrapped transport must have been closed.
        final boolean[] closed = {false};
        final SessionSpec plain = spec(ApiTypeRegistry.SCHEMA_VERSION);
        CertificateSource source = () -> {
            final ConnectionStreams streams = plain.socketFactory.getCertificate();
            return new StreamPair(streams.getInputStream(), streams.getOutputStream()) {
                @Override
                public void close() throws java.io.IOException {
                    closed[0] = true;
                    streams.close();
                }
            };
        };
        SessionManager failing = new SessionManager(Runnable::run, notification -> { }, false) {
            @Override
            public synchronized void restoreSession(Transport transport) throws java.io.IOException {
                throw new java.io.IOException("restore failed");
            }
        };
        com.fenvetro.pipestone.client.network.protocol.SessionConnectionDaemon daemon =
                new com.fenvetro.pipestone.client.network.protocol.SessionConnectionDaemon(
                        new HandshakeSettings(new ClientInfo("test", "1")), () -> null, failing,
                        new ConnectionListener.EmptyConnectionListener() {
                            @Override
                            public void onSend(PipestoneSession session, SessionSpec spec) {
                            }

                            @Override
                            public void onReceive(PipestoneSession session, SessionSpec spec) {
                            }
                        });
        assertTrue(daemon.connect(new SessionSpec(source, plain.reconnectPolicy, plain.connectionSpec)));
        assertTrue("transport left open", closed[0]);
    }
}
