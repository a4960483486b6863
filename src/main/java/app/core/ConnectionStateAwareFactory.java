package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;

public abstract class ConnectionStateAwareFactory implements ExtendedMarker {
    public static ConnectionStateAware create(ConnectionModule module, ConnectionStateContext context) {
        return Checks.checkNotNull(module.connectionStateAware(context));
    }
}
