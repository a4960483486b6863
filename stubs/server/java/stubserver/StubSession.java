/*
 * Stand-in trading server (stubs/server): one client connection. It takes the project's handshake
 * (Handshaker.readRequest / HandshakeResponse), then talks through the project's StreamTransport
 * (chunk framing, DataWriter/DataReader codec, ApiTypeRegistry at the client's API version):
 * SessionIdRequest -> SessionIdResponse, then one reply Packet, numbered 1, 2, 3..., for every
 * client Packet. Feeds (CreateAssemblerRequest / SubscriptionRequest / CloseAssemblerRequest) are
 * recomputed from the market for every reply and sent when they changed; actions (ActionRequest)
 * are answered with ActionResult. Until login succeeds, other requests wait. Not part of the app.
 */
package stubserver;

import app.core.ApiTypeRegistry;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.EncryptionOption;
import app.core.HandshakeRequest;
import app.core.HandshakeResponse;
import app.core.Handshaker;
import app.core.NodeHandle;
import app.core.PlainSocketConnection;
import app.core.ConnectionStreams;
import app.core.StreamTransport;
import app.core.Transport;

import com.fenvetro.mobile.dxplatform.api.authentication.LoginProvider;
import com.fenvetro.mobile.dxplatform.api.authentication.PortalLinksProvider;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.pipestone.api.protocol.data.CloseAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdRequest;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdResponse;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.io.encrypted.EncryptionType;
import com.fenvetro.pipestone.common.io.ziped.CompressionMethod;
import com.fenvetro.pipestone.common.protocol.HandshakeError;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StubSession implements Runnable {
    /** Pause before answering a packet that asked nothing, so the ping-pong stays slow. */
    public static final long IDLE_REPLY_MILLIS = 250;

    public final StubServer server;
    public final Market market;
    public final Socket socket;
    public final int port;
    public final String sessionId = UUID.randomUUID().toString();
    public volatile Market.User user;
    public volatile Market.Account account;
    public volatile ErrorTO closeError;

    final Map<Integer, Feed> feeds = new LinkedHashMap<>();
    final List<ActionRequest> waiting = new ArrayList<>();
    final List<NodeHandle> outgoing = new ArrayList<>();
    int sentVersion;
    Transport transport;

    static final class Feed {
        final int id;
        final int providerId;
        NodeHandle request;
        int requestVersion;
        int responseVersion;
        boolean fresh;
        long marketVersion = -1;
        Object lastSent;
        final Providers.FeedState state = new Providers.FeedState();

        Feed(int id, int providerId) {
            this.id = id;
            this.providerId = providerId;
        }
    }

    StubSession(StubServer server, Socket socket) {
        this.server = server;
        this.market = server.market;
        this.socket = socket;
        this.port = socket.getLocalPort();
    }

    public boolean isAuthenticated() {
        return user != null;
    }

    @Override
    public void run() {
        try {
            socket.setTcpNoDelay(true);
            ConnectionStreams connection = new PlainSocketConnection(socket);
            transport = handshake(connection);
            if (transport == null) {
                return;
            }
            serve();
        } catch (IOException | RuntimeException e) {
            if (!server.isClosed() && !socket.isClosed()) {
                System.err.println("stub server: session " + sessionId + " ended: " + e);
            }
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // closing anyway
            }
            server.sessions.remove(this);
        }
    }

    /** The project's handshake, accepting end; null when the client was refused. */
    final Transport handshake(ConnectionStreams connection) throws IOException {
        ApiTypeRegistry schema = new ApiTypeRegistry(ApiTypeRegistry.SCHEMA_VERSION, "stub");
        HandshakeRequest request = Handshaker.readRequest(new DataReader(connection.getInputStream(), schema));
        DataWriter out = new DataWriter(new BufferedOutputStream(connection.getOutputStream()), schema);
        HandshakeError refusal = null;
        if (!Handshaker.checksum(schema).equals(request.checksum)) {
            refusal = new HandshakeError(HandshakeError.Code.INVALID_CHECKSUM, "Type table checksum differs");
        } else if (request.apiVersion < 1 || request.apiVersion > ApiTypeRegistry.SCHEMA_VERSION) {
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_SERIALIZATION, "API version " + request.apiVersion + " is not served");
        } else if (request.compressionMethods.isEmpty()) {
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_COMPRESSION, "No compression method offered");
        } else if (!offersPlain(request.encryptionOptions)) {
            refusal = new HandshakeError(HandshakeError.Code.UNSUPPORTED_ENCRYPTION, "Only unencrypted sessions are served");
        }
        if (refusal != null) {
            new HandshakeResponse(refusal).writeTo(out);
            return null;
        }
        CompressionMethod compression = (CompressionMethod) request.compressionMethods.get(0);
        new HandshakeResponse(compression, EncryptionOption.EMPTY).writeTo(out);
        return new StreamTransport(connection, new ApiTypeRegistry(request.apiVersion, "stub"), compression);
    }

    static boolean offersPlain(List<?> options) {
        for (Object o : options) {
            if (((EncryptionOption) o).type == EncryptionType.NONE) {
                return true;
            }
        }
        return false;
    }

    final void serve() throws IOException {
        Object first = transport.read();
        if (first instanceof SessionIdRequest) {
            // Sessions are not kept across connections: every connection starts a fresh one.
            SessionIdResponse response = new SessionIdResponse();
            response.sessionId = sessionId;
            response.packetVersion = 0;
            response.isLeaf();
            transport.write(response);
        } else if (first instanceof Packet) {
            answer((Packet) first);
        }
        while (!socket.isClosed()) {
            Object message = transport.read();
            if (message instanceof Packet) {
                answer((Packet) message);
            }
        }
    }

    final void answer(Packet packet) throws IOException {
        boolean asked = take(packet);
        if (!asked && outgoing.isEmpty() && closeError == null) {
            try {
                Thread.sleep(IDLE_REPLY_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Read once: a close asked for while the reply is built goes out with the next one.
        ErrorTO closing = closeError;
        Packet reply = reply(closing);
        transport.write(reply);
        if (closing != null) {
            socket.close();
        }
    }

    /** Takes in the client's requests; true when there was anything in the packet. */
    final boolean take(Packet packet) {
        boolean asked = false;
        for (Object o : packet.content) {
            asked = true;
            if (o instanceof CreateAssemblerRequest) {
                CreateAssemblerRequest create = (CreateAssemblerRequest) o;
                feeds.put(create.feedId, new Feed(create.feedId, create.assemblerTypeId));
            } else if (o instanceof CloseAssemblerRequest) {
                feeds.remove(((CloseAssemblerRequest) o).feedId);
            } else if (o instanceof SubscriptionRequest) {
                SubscriptionRequest subscription = (SubscriptionRequest) o;
                Feed feed = feeds.get(subscription.feedId);
                if (feed == null) {
                    continue;
                }
                NodeHandle request = subscription.subscription;
                if (request instanceof BaseTransferObject && ((BaseTransferObject) request).incomplete && feed.request != null) {
                    request.setParent(feed.request);
                }
                feed.request = request;
                feed.requestVersion = subscription.version;
                feed.fresh = true;
            } else if (o instanceof ActionRequest) {
                waiting.add((ActionRequest) o);
            }
        }
        runActions();
        return asked;
    }

    final void runActions() {
        List<ActionRequest> todo = new ArrayList<>(waiting);
        waiting.clear();
        for (ActionRequest action : todo) {
            if (!isAuthenticated() && action.actionTypeId != LoginProvider.INSTANCE.getId()) {
                waiting.add(action);
                continue;
            }
            ActionResult result = new ActionResult();
            result.performerId = action.performerId;
            result.actionId = action.actionId;
            result.payload = call(action.actionTypeId, action.payload, null);
            outgoing.add(result);
            if (result.payload instanceof LoginResultTO && isAuthenticated() && !waiting.isEmpty()) {
                runActions();
                return;
            }
        }
    }

    /** The handler's answer; an action that cannot be answered gets an empty payload. */
    final NodeHandle call(int providerId, NodeHandle request, Providers.FeedState feed) {
        Providers.Handler handler = Providers.HANDLERS.get(providerId);
        if (handler == null) {
            System.err.println("stub server: no handler for provider " + providerId);
            return VoidTO.EMPTY;
        }
        try {
            NodeHandle response = handler.handle(this, request, feed);
            return response == null ? VoidTO.EMPTY : response;
        } catch (Providers.FeedError e) {
            return VoidTO.EMPTY;
        } catch (RuntimeException e) {
            System.err.println("stub server: provider " + providerId + " failed on " + request + ": " + e);
            return VoidTO.EMPTY;
        }
    }

    /** Pending action results, then every feed whose answer changed; numbered and frozen. */
    final Packet reply(ErrorTO closing) {
        Packet packet = new Packet();
        List<NodeHandle> content = new ArrayList<>(outgoing);
        outgoing.clear();
        {
            long version = market.version;
            for (Feed feed : feeds.values()) {
                // before login only the portal links are served (the login and sign-up screens show them)
                if (!isAuthenticated() && feed.providerId != PortalLinksProvider.INSTANCE.getId()) {
                    continue;
                }
                SubscriptionResponse response = update(feed, version);
                if (response != null) {
                    content.add(response);
                }
            }
        }
        if (closing != null) {
            SessionClosedNotification closed = new SessionClosedNotification();
            closed.error = closing;
            content.add(closed);
        }
        packet.addAllContent(content);
        packet.version = ++sentVersion;
        packet.isLeaf();
        return packet;
    }

    final SubscriptionResponse update(Feed feed, long marketVersion) {
        if (feed.request == null || (!feed.fresh && feed.marketVersion == marketVersion)) {
            return null;
        }
        boolean fresh = feed.fresh;
        feed.fresh = false;
        feed.marketVersion = marketVersion;
        Providers.Handler handler = Providers.HANDLERS.get(feed.providerId);
        NodeHandle answer;
        ErrorTO error = ErrorTO.EMPTY;
        if (handler == null) {
            answer = VoidTO.EMPTY;
            error = Tos.error("error_unknown_provider", "Provider " + feed.providerId + " is not served");
        } else {
            try {
                answer = handler.handle(this, feed.request, feed.state);
            } catch (Providers.FeedError e) {
                answer = VoidTO.EMPTY;
                error = e.error;
            } catch (RuntimeException e) {
                System.err.println("stub server: feed " + feed.providerId + " failed on " + feed.request + ": " + e);
                answer = VoidTO.EMPTY;
                error = Tos.error("error_internal", String.valueOf(e));
            }
        }
        if (answer == null && !fresh) {
            return null;
        }
        if (answer == null) {
            answer = VoidTO.EMPTY;
        }
        Object sent = error == ErrorTO.EMPTY ? answer : error;
        if (!fresh && sent.equals(feed.lastSent)) {
            return null;
        }
        feed.lastSent = sent;
        SubscriptionResponse response = new SubscriptionResponse();
        response.feedId = feed.id;
        response.requestVersion = feed.requestVersion;
        response.responseVersion = ++feed.responseVersion;
        response.response = answer;
        response.error = error;
        return response;
    }
}
