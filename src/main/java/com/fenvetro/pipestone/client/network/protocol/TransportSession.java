/*
 * Runs one connection's traffic. start spawns a reader thread that hands each packet from the
 * transport to the FeedSession, and a writer thread that sends the FeedSession's next outgoing
 * packet; start blocks until both end. Reads, new requests and close wake the writer, which then
 * waits up to 300 ms more to let messages collect before sending. Once state leaves ACTIVE,
 * through startClosing or close, both loops stop at their next isActive check.
 */
package com.fenvetro.pipestone.client.network.protocol;

import com.fenvetro.pipestone.api.protocol.data.Packet;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.io.IOException;

import app.core.FeedSession;
import app.core.PipestoneLogger;
import app.core.PipestoneLoggerFactory;
import app.core.Signal;
import app.core.Transport;
import app.core.TransportListener;
import app.core.Transports;

public class TransportSession implements FeedSession.Listener {

	public enum State {
		ACTIVE,
		CLOSING,
		CLOSED
	}

	public static final PipestoneLogger LOG = PipestoneLoggerFactory.getLogger(TransportSession.class);
	private static final long TIME_FOR_COLLECT_MESSAGE = 300;

	public final FeedSession sessionManager;
	public final Transport transport;
	public final Signal readSignal = new Signal(true);
	public final Signal writeSignal = new Signal(true);

	public volatile State state = State.ACTIVE;
	public TransportListener listener;
	public volatile Throwable failure;

	public TransportSession(Transport transport, FeedSession sessionManager) {
		this.sessionManager = sessionManager;
		this.transport = transport;
		// Registered at construction, so onNewRequest can wake the writer as soon as the session
		// exists; close unregisters it.
		sessionManager.addListener(this);
	}

	public synchronized void setListener(TransportListener listener) {
		this.listener = listener;
	}

	public synchronized void close() {
		// Makes close idempotent: a later call, such as detachSession after handleIOException,
		// returns here.
		if (state == State.CLOSED) return;
		LOG.notice("Closing transport session");
		sessionManager.removeListener(this);
		state = State.CLOSED;
		Transports.close(transport);
		// Wakes both signals so that a writer waiting in await sees CLOSED and exits.
		wakeUp();
	}

	@Override
	public void onNewRequest() {
		if (LOG.isLoggable(LogLevel.VERBOSE))
			LOG.debug("onNewRequest");
		wakeUp();
	}

	public void start() throws InterruptedException {
		// If startClosing ran before start, the state is CLOSING, so no threads are started and
		// the transport is closed instead.
		if (!isActive()) {
			LOG.notice("Session has been stopped already - do not start Reader\\Writer");
			close();
			return;
		}
		if (LOG.isLoggable(LogLevel.VERBOSE))
			LOG.debug("Start new transport session");

		Thread read = new Thread(new Runnable() {
			public void run() {
				readLoop();
			}
		});
		read.setName("Client-Reader");
		read.start();

		Thread writer = new Thread(new Runnable() {
			public void run() {
				writeLoop();
			}
		});
		writer.setName("Client-Writer");
		writer.start();

		read.join();
		writer.join();

		// Only handleFailure sets failure. connect catches the rethrown exception as an unexpected
		// error and shuts the daemon down.
		if (failure != null) {
			throw new RuntimeException("Unexpected exception in transport", failure);
		}
	}

	/**
	 * Unlike close, this only flags the session and wakes the writer; the transport stays open
	 * until close runs.
	 */
	public void startClosing() {
		state = State.CLOSING;
		wakeUp();
	}

	public final void readLoop() {
		try {
			while (isActive()) {
				if (LOG.isLoggable(LogLevel.VERBOSE))
					LOG.formatInfo("%s: Wait data read", Thread.currentThread().getName());
				readPacket();
				readSignal.wake();
			}
		} catch (IOException e) {
			handleIOException(e);
		} catch (Throwable e) {
			handleFailure(e);
		}
	}

	public final void writeLoop() {
		try {
			while (isActive()) {
				if (LOG.isLoggable(LogLevel.VERBOSE))
					LOG.formatInfo("%s: Wait for request", Thread.currentThread().getName());
				readSignal.await();

				if (!isActive()) {
					break;
				}

				if (LOG.isLoggable(LogLevel.VERBOSE))
					LOG.formatInfo(
							"%s: Wait for %d msec",
							Thread.currentThread().getName(),
							TIME_FOR_COLLECT_MESSAGE);

				writeSignal.await(TIME_FOR_COLLECT_MESSAGE);

				if (!isActive()) {
					break;
				}

				if (LOG.isLoggable(LogLevel.VERBOSE))
					LOG.formatInfo("%s: Send data", Thread.currentThread().getName());
				sendData();
			}
		} catch (IOException e) {
			handleIOException(e);
		} catch (InterruptedException ignored) {
			// interrupted: stop writing quietly
		} catch (Throwable e) {
			handleFailure(e);
		}
	}

	/**
	 * Only the first IOException seen while ACTIVE closes the session and is reported; later ones,
	 * and those after startClosing or close, are dropped.
	 */
	public final synchronized void handleIOException(IOException e) {
		if (isActive()) {
			TransportListener listener = this.listener;
			close();
			if (listener != null) {
				listener.onNetworkError(e);
			}
		}
	}

	public final synchronized void handleFailure(Throwable e) {
		if (isActive()) {
			close();
			this.failure = e;
		}
	}

	public final void readPacket() throws IOException {
		sessionManager.onPacketReceived((Packet) transport.read());
	}

	public final boolean isActive() {
		return state == State.ACTIVE;
	}

	public final void wakeUp() {
		readSignal.wake();
		writeSignal.wake();
	}

	public final void sendData() throws IOException {
		transport.write(sessionManager.nextOutgoingPacket());
	}

}
