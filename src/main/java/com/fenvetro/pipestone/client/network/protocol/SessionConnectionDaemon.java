/*
 * Background thread that keeps a client connected. run calls connectOnce until stopped is set,
 * connectOnce takes the next SessionSpec from sessionSource and retries it through
 * connectUntilStopped, and connect does one handshake, session restore and TransportSession run.
 * The session field holds the live TransportSession so that shutdown, called from another thread,
 * can start closing it while this thread is blocked inside it.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.common.exception.ClientRejectedException;
import com.fenvetro.pipestone.common.protocol.ConfigurationException;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.ConnectionHandle;
import app.core.ConnectionListener;
import app.core.FeedSession;
import app.core.Handshaker;
import app.core.HandshakeSettings;
import app.core.PipestoneLogger;
import app.core.PipestoneLoggerFactory;
import app.core.SessionManager;
import app.core.SessionSource;
import app.core.SessionSpec;
import app.core.Transport;
import app.core.TransportListener;
import app.core.Transports;

public class SessionConnectionDaemon extends Thread {

	/**
	 * Attached to each TransportSession; on a network error it marks the spec's handle failed and
	 * reports onIoError to the daemon's listener with that spec.
	 */
	public class SessionErrorHandler implements TransportListener {

		public final SessionSpec conn;

		public SessionErrorHandler(SessionSpec conn) {
			this.conn = conn;
		}

		@Override
		public void onNetworkError(IOException e) {
			getLogger().warn("Network error", e);
			conn.handle.onFailed();
			((SessionConnectionDaemon.this).getListener(SessionConnectionDaemon.this)).onIoError(conn, e);
		}
	}

	public enum State {
		CONNECTED,
		DISCONNECTED
	}

	public static final PipestoneLogger LOG = PipestoneLoggerFactory.getLogger(SessionConnectionDaemon.class);
	/**
	 * Shared by all daemons so thread names differ: the first is Spawn-1, the next Spawn-2.
	 */
	public static final AtomicInteger threadCounter = new AtomicInteger(1);

	public final SessionSource sessionSource;
	public final SessionManager sessionManager;
	public final ConnectionListener listener;

	public final Handshaker handshaker;

	/**
	 * Read by the loops in run, connectUntilStopped and connect, and written from other threads by
	 * shutdown, so it is volatile.
	 */
	public volatile boolean stopped;

	public volatile SessionConnectionDaemon.State state = SessionConnectionDaemon.State.DISCONNECTED;

	public volatile TransportSession session;

	public SessionConnectionDaemon(HandshakeSettings settings, SessionSource sessionSource,
			SessionManager sessionManager,
			ConnectionListener listener) {
		super("Spawn-" + threadCounter.getAndIncrement());
		this.setDaemon(true);
		this.handshaker = new Handshaker(settings);
		this.sessionSource = sessionSource;
		this.sessionManager = sessionManager;
		this.listener = listener;
	}

	public static PipestoneLogger getLogger() {
		return LOG;
	}

	public static ConnectionListener getListener(SessionConnectionDaemon daemon) {
		return daemon.listener;
	}

	/**
	 * startClosing makes the session's reader and writer loops leave. The interrupt breaks this
	 * thread out of the joins in TransportSession.start, so connect's finally block then closes
	 * the transport.
	 */
	public synchronized void shutdown() {
		stopped = true;
		final TransportSession s = session;
		if (s != null) {
			s.startClosing();
		}
		this.interrupt();
	}

	/**
	 * Typical lifecycle of one physical connection
	 * @param sessionSpec Connection parameters
	 * @return true if a new connection attempt may follow
	 */
	public final boolean connect(SessionSpec sessionSpec) {
		ConnectionHandle connectionHandle = sessionSpec.handle;

		// A second connect while one is live is refused without touching state; this return also
		// skips the finally block below.
		if (state == SessionConnectionDaemon.State.CONNECTED) {
			listener.onThrowable(new RuntimeException("Connection is already established"));
			return false;
		}

		FeedSession feedSession = sessionManager.getFeedSession();

		TransportSession currentSession = null;
		Transport transport = null;

		try {
			if (stopped) return false;
			transport = handshaker.handshake(sessionSpec);
			if (LOG.isLoggable(LogLevel.DEBUG))
				LOG.verbose("Handshake performed, check session restore");
			sessionManager.restoreSession(transport);

			currentSession = new TransportSession(transport, feedSession);
			currentSession.setListener(new SessionErrorHandler(sessionSpec));
			// Published before start so that shutdown can reach the session while start blocks.
			session = currentSession;

			connectionHandle.onConnected();
			state = SessionConnectionDaemon.State.CONNECTED;

			listener.onReceive(feedSession, sessionSpec);

			// Blocks until both the reader and writer threads end; a normal return lets the caller
			// reconnect.
			currentSession.start();
			return true;

		} catch (ConfigurationException e) {
			LOG.error("Invalid configuration", e);
			connectionHandle.onFailed();
			listener.onException(sessionSpec, e);
			listener.onClose();
			shutdown();
		} catch (InterruptedException ignored) {
			// interrupted: give up this connection attempt
		} catch (ClientRejectedException e) {
			LOG.error("Server rejects connection", e);
			connectionHandle.onFailed();
			listener.onException(sessionSpec, e);
			listener.onClose();
			shutdown();
		} catch (IOException e) {
			// Only an IOException returns true, so connectUntilStopped may retry, while
			// configuration, rejection and unexpected errors stop the daemon.
			getLogger().fine("Connection is broken: " + e);
			getLogger().traceException("Caught IOException", e);
			connectionHandle.onFailed();
			listener.onException(sessionSpec, e);
			return true;
		} catch (Throwable e) {
			LOG.critical("Unexpected error", e);
			listener.onThrowable(e);
			if (!stopped) {
				shutdown();
			}
		} finally {
			// Runs on every exit from the try. Only a connection that reached CONNECTED gets
			// onSend and returns to DISCONNECTED.
			detachSession(currentSession);
			// A transport that failed before its session existed is closed here instead.
			if (currentSession == null && transport != null) {
				Transports.close(transport);
			}
			if (state == SessionConnectionDaemon.State.CONNECTED) {
				listener.onSend(feedSession, sessionSpec);
				state = SessionConnectionDaemon.State.DISCONNECTED;
			}
			session = null;
		}
		return false;
	}

	public final void connectUntilStopped(SessionSpec sessionSpec) throws InterruptedException {
		boolean shouldRetry = true;
		// Each pass is one connection. The loop stops when connect returns false, or when
		// shouldRetry says no, in which case onConnect is reported first.
		while (!stopped && shouldRetry) {
			if (!connect(sessionSpec)) {
				break;
			}
			shouldRetry = sessionSpec.handle.shouldRetry();
			if (!shouldRetry) {
				listener.onConnect(sessionSpec);
			}
		}
	}

	public final void connectOnce() {
		try {
			SessionSpec sessionSpec = sessionSource.next();
			// A null spec ends the daemon: onClose is reported and run's loop will not repeat.
			if (sessionSpec == null) {
				listener.onClose();
				stopped = true;
				return;
			}
			connectUntilStopped(sessionSpec);
		} catch (InterruptedException interrupted) {
			// Only shutdown interrupts the daemon: stopped while waiting to reconnect, it ends
			// quietly, as connect() does. Reporting it would stop the client again, and by then the
			// client may run a newer daemon.
		} catch (Throwable throwable) {
			listener.onThrowable(throwable);
		}
	}

	public final void detachSession(TransportSession currentSession) {
		if (currentSession != null) {
			currentSession.setListener(null);
			currentSession.close();
		}
	}

	@Override
	public void run() {
		// connectOnce runs at least once, even if shutdown came first; onTimeout follows once
		// stopped is set.
		do {
			connectOnce();
		} while (!stopped);
		LOG.notice("Session stopped");
		listener.onTimeout();
	}

}
