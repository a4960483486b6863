package app.core;

import com.fenvetro.pipestone.api.protocol.data.session.SessionIdRequest;
import com.fenvetro.pipestone.api.protocol.data.session.SessionIdResponse;

import java.io.IOException;

/**
 * Keeps the client's session across connections. Each connection gets a new FeedSession
 * (getFeedSession); restoreSession then asks the server, with a SessionIdRequest (the session id,
 * the last server packet version received and the last client packet sent), whether it still has
 * the session. When the SessionIdResponse names the same session, the new FeedSession continues it
 * (same numbering, feeds and actions); otherwise it starts the server session named in the
 * response, re-creates the feeds there and reports unanswered actions lost.
 */
public class SessionManager {
    public final SessionExecutor executor;
    public final SessionCloseHandler closeHandler;
    public final boolean snapshot;

    public volatile FeedSession current;
    public FeedSession next;

    public SessionManager(SessionExecutor executor, SessionCloseHandler closeHandler, boolean snapshot) {
        this.executor = executor;
        this.closeHandler = closeHandler;
        this.snapshot = snapshot;
        this.current = new FeedSession(executor, closeHandler, snapshot);
    }

    /** The session feeds and actions are made in now. */
    public FeedSession currentSession() {
        return current;
    }

    /** The session the next connection will carry. */
    public synchronized FeedSession getFeedSession() {
        next = new FeedSession(executor, closeHandler, snapshot);
        return next;
    }

    public synchronized void restoreSession(Transport transport) throws IOException {
        FeedSession previous = current;
        FeedSession fresh = next;
        transport.write(new SessionIdRequest(previous.getSessionId(), previous.getReceivedVersion(), previous.getLastPacket()));
        Object answer = transport.read();
        if (!(answer instanceof SessionIdResponse)) {
            throw new IOException("Expected SessionIdResponse, got " + answer);
        }
        String sessionId = ((SessionIdResponse) answer).getSessionId();
        if (!previous.getSessionId().isEmpty() && previous.getSessionId().equals(sessionId)) {
            fresh.reconnect(previous);
        } else {
            fresh.restoreSession(previous);
        }
        fresh.setSessionId(sessionId);
        current = fresh;
    }
}
