/*
 * Supplies the connection specs provider from the module. checkNotNull makes a null result fail at
 * once instead of reaching dependents.
 */
package app.core;

import com.fenvetro.aurora.mobile.android.interactors.connection.CachingConnectionSpecProvider;

import dagger.internal.Preconditions;

public abstract class ConnectionSpecSourceFactory implements ExtendedMarker {
    public static ConnectionSpecsProvider create(ConnectionModule module, CachingConnectionSpecProvider provider) {
        return Preconditions.checkNotNull(module.connectionSpecSource(provider));
    }
}
