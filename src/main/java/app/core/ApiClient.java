package app.core;

import com.fenvetro.pipestone.api.protocol.data.SessionClosedNotification;
import com.fenvetro.pipestone.client.network.protocol.SessionConnectionDaemon;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's client of the trading server. start connects (and keeps reconnecting) to the servers
 * the provider gives; feeds and actions are made in the current session, whether connected or
 * not, and go out once a connection is up. Listeners hear of the connection's life on the
 * executor.
 */
public class ApiClient {
    public final HandshakeSettings settings;
    public final SessionExecutor executor;
    public final Collection<ConnectionListener> listeners = new CopyOnWriteArrayList<>();
    public final MulticastClientListener multicast;
    public final SessionManager sessionManager;
    public SessionConnectionDaemon daemon;

    public ApiClient(HandshakeSettings settings, SessionExecutor executor, boolean snapshot) {
        this.settings = settings;
        this.executor = executor;
        this.multicast = new MulticastClientListener(this, listeners, executor);
        this.sessionManager = new SessionManager(executor, new SessionCloseHandler() {
            @Override
            public void onSessionClosed(SessionClosedNotification notification) {
                multicast.onError(notification.getError());
            }
        }, snapshot);
    }

    /** Starts connecting; throws IllegalStateException while already started. */
    public synchronized void start(final ConnectionSpecsProvider provider) {
        if (daemon != null) {
            throw new IllegalStateException("Client is already started");
        }
        daemon = new SessionConnectionDaemon(settings, new SessionSource() {
            @Override
            public SessionSpec next() {
                return provider.nextConnectionSpec();
            }
        }, sessionManager, multicast);
        daemon.start();
    }

    /** Closes the connection and stops reconnecting; the session stays for the next start. */
    public synchronized void stop() {
        if (daemon != null) {
            daemon.shutdown();
            daemon = null;
        }
    }

    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    public PipestoneSession currentSession() {
        return sessionManager.currentSession();
    }

    public Feed getFeed(FeedKey key) {
        return sessionManager.currentSession().getFeed(key);
    }

    public ActionHandle getAction(IdentifiedProvider provider) {
        return sessionManager.currentSession().getAction(provider);
    }
}
