/*
 * Adapts a ConnectionHandler to the ServiceClient listener interface, passing each connection
 * callback and its argument through unchanged.
 */
package app.core;

import android.os.Bundle;

public final class CallbackForwarder implements ServiceClient.ConnectionListener {

    public final ConnectionHandler delegate;

    public CallbackForwarder(ConnectionHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        delegate.onConnected(bundle);
    }

    @Override
    public final void onConnectionSuspended(int flag) {
        delegate.onConnectionSuspended(flag);
    }
}
