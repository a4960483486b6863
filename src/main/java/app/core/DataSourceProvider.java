package app.core;

import com.fenvetro.aurora.mobile.pipes.ConnectionState;

import io.reactivex.Observable;

/**
 * The server connection as the Fragment screens read it: createRepository gives the connection
 * state now, createCache the states as they change.
 */
public interface DataSourceProvider extends ProviderBase {
    ConnectionState createRepository();

    Observable<ConnectionState> createCache();
}
