package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider;

public abstract class ConnectionSpecSourceFactory implements ExtendedMarker {
    public static ConnectionSpecsProvider create(ConnectionModule module, CachingConnectionSpecProvider provider) {
        return Checks.checkNotNull(module.connectionSpecSource(provider));
    }
}
