/*
 * Callback contract for a connection's lifecycle: connect, each message sent or received, I/O
 * failures, other exceptions, error objects, close, throwables and timeouts. The nested abstract
 * EmptyConnectionListener gives empty bodies for every callback except onSend and onReceive. A
 * subclass of it therefore has to implement only those two and can override the rest as needed.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

import java.io.IOException;

public interface ConnectionListener {

    void onConnect(SessionSpec server);

    void onSend(PipestoneSession msg, SessionSpec server);

    void onReceive(PipestoneSession msg, SessionSpec server);

    void onIoError(SessionSpec server, IOException ie);

    void onException(SessionSpec server, Exception e);

    void onError(ErrorTO error);

    void onClose();

    void onThrowable(Throwable cause);

    void onTimeout();

    // no-op defaults for everything except onSend and onReceive
    public abstract class EmptyConnectionListener implements ConnectionListener {

        @Override
        public void onConnect(SessionSpec server) {
        }

        @Override
        public void onIoError(SessionSpec server, IOException ie) {
        }

        @Override
        public void onException(SessionSpec server, Exception e) {
        }

        @Override
        public void onError(ErrorTO error) {
        }

        @Override
        public void onClose() {
        }

        @Override
        public void onThrowable(Throwable cause) {
        }

        @Override
        public void onTimeout() {
        }
    }

}
