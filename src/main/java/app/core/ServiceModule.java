/*
 * Builds the server connection in stages: package info becomes HandshakeSettings, which feed the
 * ApiClientBuilder, which together with the connection specs makes the PipeFactory. Every API
 * object is then built on that one PipeFactory. The per-API methods at the end only unwrap the
 * ApiFactory, and each call gives a new API instance over the same pipes.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides the connection to the trading server: the client's handshake (the app's package and
 * version), the client builder that runs session callbacks on one thread of their own, the pipe
 * factory that connects to the selected server, the server APIs on that pipe factory, and the
 * default server API version.
 */
public final class ServiceModule {
    /**
     * Reads versionName for the app's own package with flag 0. A NameNotFoundException becomes an
     * unchecked IllegalStateException, and String.valueOf turns a null versionName into the text
     * "null".
     */
    public HandshakeSettings transportConfig(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new HandshakeSettings(new ClientInfo(context.getPackageName(), String.valueOf(version)));
    }

    public ApiClientBuilder transportFactory(HandshakeSettings settings) {
        // Each call creates its own single-thread executor and passes its execute method as the
        // callback runner, so session callbacks run one at a time, in the order they were
        // submitted.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return new ApiClientBuilder(settings, executor::execute, false);
    }

    /**
     * The manager pairs the client builder with the connection specs, which decide which server
     * the pipes connect to.
     */
    public PipeFactory pipeFactory(ApiClientBuilder builder, ConnectionSpecsProvider connectionSpecs) {
        return new PipeConnectionManager(builder, connectionSpecs);
    }

    /**
     * The anonymous factory captures pipes, so every API it makes shares that PipeFactory; each
     * method builds a new instance on every call instead of caching one.
     */
    public ApiFactory provide(final PipeFactory pipes) {
        return new ApiFactory() {
            @Override
            public AccountStatementApi accountStatementApi() {
                return new AccountStatementApi(pipes);
            }

            @Override
            public AccountsApi accountsApi() {
                return new AccountsApi(pipes);
            }

            @Override
            public AuthApi authApi() {
                return new AuthApi(pipes);
            }

            @Override
            public ChartsApi chartsApi() {
                return new ChartsApi(pipes);
            }

            @Override
            public EventsSource eventApi() {
                // The events source is built as an EventProviderHolder, unlike the other entries,
                // which are built from the class named by their return type.
                return new EventProviderHolder(pipes);
            }

            @Override
            public FavouritesApi favouritesApi() {
                return new FavouritesApi(pipes);
            }

            @Override
            public HistoryApi historyApi() {
                return new HistoryApi(pipes);
            }

            @Override
            public InstrumentApi instrumentApi() {
                return new InstrumentApi(pipes);
            }

            @Override
            public NewsApi newsApi() {
                return new NewsApi(pipes);
            }

            @Override
            public OrdersApi ordersApi() {
                return new OrdersApi(pipes);
            }

            @Override
            public PositionsApi positionsApi() {
                return new PositionsApi(pipes);
            }

            @Override
            public UserApi userApi() {
                return new UserApi(pipes);
            }

            @Override
            public WatchlistApi watchlistApi() {
                return new WatchlistApi(pipes);
            }
        };
    }

    /**
     * Each provider below unwraps one API from the factory; eventApi and watchlistApi are
     * reachable only through the ApiFactory itself.
     */
    public AccountStatementApi accountStatementApi(ApiFactory api) {
        return api.accountStatementApi();
    }

    public AccountsApi accountsApi(ApiFactory api) {
        return api.accountsApi();
    }

    public AuthApi authApi(ApiFactory api) {
        return api.authApi();
    }

    public ChartsApi chartsApi(ApiFactory api) {
        return api.chartsApi();
    }

    public FavouritesApi favouritesApi(ApiFactory api) {
        return api.favouritesApi();
    }

    public HistoryApi historyApi(ApiFactory api) {
        return api.historyApi();
    }

    public InstrumentApi instrumentApi(ApiFactory api) {
        return api.instrumentApi();
    }

    public NewsApi newsApi(ApiFactory api) {
        return api.newsApi();
    }

    public OrdersApi ordersApi(ApiFactory api) {
        return api.ordersApi();
    }

    public PositionsApi positionsApi(ApiFactory api) {
        return api.positionsApi();
    }

    public UserApi userApi(ApiFactory api) {
        return api.userApi();
    }

    /**
     * Returns ApiTypeRegistry's schema version constant, which serves as the default server API
     * version.
     */
    public int environments() {
        return ApiTypeRegistry.SCHEMA_VERSION;
    }
}
