package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider;
import com.fenvetro.aurora.mobile.android.interactors.connection.ConnectionStateContext;

/**
 * Binds the connection pieces: the provider of the selected server's connection specs, and the
 * connection state machine as the app's view of the connection state.
 */
public final class ConnectionModule {
    public ConnectionSpecsProvider connectionSpecSource(CachingConnectionSpecProvider provider) {
        return provider;
    }

    public ConnectionStateAware connectionStateAware(ConnectionStateContext context) {
        return context;
    }
}
