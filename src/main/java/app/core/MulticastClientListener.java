/*
 * Fans each connection callback out to a collection of listeners by submitting one task per event
 * to the session executor; the task walks the listeners in iteration order and calls the same
 * callback on each. A listener that throws is logged and skipped, so the rest still receive the
 * event. When the collection is empty at call time, nothing is submitted. Error, close and
 * throwable events also stop the connection on the calling thread, whether or not any listener
 * exists.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

/**
 * {@link ConnectionListener Listener} that forwards callbacks to multiple other client
 * listeners through an executor.
 */
public class MulticastClientListener implements ConnectionListener {
    /**
     * Shared by all instances and used only by logCallbackError.
     */
    public static final PipestoneLogger log = PipestoneLoggerFactory.getLogger(MulticastClientListener.class);

    /**
     * Stored as passed, so later changes to the collection are seen by later deliveries. It is
     * raw, and each element is cast to ConnectionListener inside the try, so a cast failure is
     * logged like any other listener failure.
     */
    public final Collection listeners;
    public final ApiClient connection;
    public final SessionExecutor executor;

    public MulticastClientListener(ApiClient connection, Collection listeners,
        SessionExecutor executor) {
        this.connection = connection;
        this.listeners = listeners;
        this.executor = executor;
    }

    /**
     * Emptiness is checked now, but the listeners are iterated later on the executor, so the set
     * that receives the event is whatever the collection holds when the task runs.
     */
    public void onSend(final PipestoneSession session, final SessionSpec info) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        // Catching per listener rather than around the loop keeps one failure from
                        // cutting off delivery to the listeners after it.
                        try {
                            ((ConnectionListener) it.next()).onSend(session, info);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    /**
     * Connect events are delivered the same way and do not touch the connection.
     */
    public void onConnect(final SessionSpec info) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onConnect(info);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    public void onError(final ErrorTO error) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onError(error);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
        // Stopping does not depend on the listener task: it happens here even with no listeners,
        // and its order relative to delivery depends on how the executor runs tasks.
        this.connection.stop();
    }

    /**
     * I/O errors only reach the listeners; unlike onError, no stop is issued here.
     */
    public void onIoError(final SessionSpec info, final IOException exception) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onIoError(info, exception);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    public void onReceive(final PipestoneSession session, final SessionSpec info) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onReceive(session, info);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    public void onClose() {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onClose();
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
        // As with onError, close stops the connection on the calling thread regardless of
        // listeners.
        this.connection.stop();
    }

    public void onThrowable(final Throwable throwable) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onThrowable(throwable);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
        // Throwable events also stop the connection, while timeout, I/O error and exception events
        // do not.
        this.connection.stop();
    }

    public void onTimeout() {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onTimeout();
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    public void onException(final SessionSpec info, final Exception exception) {
        if (!listeners.isEmpty()) {
            this.executor.execute(new Runnable() {
                public void run() {
                    Iterator it = MulticastClientListener.this.listeners.iterator();
                    while (it.hasNext()) {
                        try {
                            ((ConnectionListener) it.next()).onException(info, exception);
                        } catch (Throwable t) {
                            MulticastClientListener.this.logCallbackError(t);
                        }
                    }
                }
            });
        }
    }

    /**
     * Every listener failure from the delivery tasks ends here and is logged at critical level
     * under one shared message, with the throwable attached.
     */
    public final void logCallbackError(Throwable t) {
        log.critical("Exception in Client callback", t);
    }
}
