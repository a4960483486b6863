package app.core;

import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;

/**
 * Told when the server ends the session.
 */
public interface SessionCloseHandler {
    void onSessionClosed(SessionClosedNotification notification);
}
