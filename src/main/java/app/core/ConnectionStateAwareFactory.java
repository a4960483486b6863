/*
 * Supplies the connection state view from the module, and checkNotNull turns a null result into an
 * immediate failure.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;

import dagger.internal.Preconditions;

public abstract class ConnectionStateAwareFactory implements ExtendedMarker {
    public static ConnectionStateAware create(ConnectionModule module, ConnectionStateContext context) {
        return Preconditions.checkNotNull(module.connectionStateAware(context));
    }
}
