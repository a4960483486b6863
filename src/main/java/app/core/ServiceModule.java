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
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return new ApiClientBuilder(settings, executor::execute, false);
    }

    public PipeFactory pipeFactory(ApiClientBuilder builder, ConnectionSpecsProvider connectionSpecs) {
        return new PipeConnectionManager(builder, connectionSpecs);
    }

    public AccountStatementApi accountStatementApi(PipeFactory pipes) {
        return new AccountStatementApi(pipes);
    }

    public AccountsApi accountsApi(PipeFactory pipes) {
        return new AccountsApi(pipes);
    }

    public AuthApi authApi(PipeFactory pipes) {
        return new AuthApi(pipes);
    }

    public ChartsApi chartsApi(PipeFactory pipes) {
        return new ChartsApi(pipes);
    }

    public InstrumentApi instrumentApi(PipeFactory pipes) {
        return new InstrumentApi(pipes);
    }

    public FavouritesApi favouritesApi(PipeFactory pipes) {
        return new FavouritesApi(pipes);
    }

    public HistoryApi historyApi(PipeFactory pipes) {
        return new HistoryApi(pipes);
    }

    public NewsApi newsApi(PipeFactory pipes) {
        return new NewsApi(pipes);
    }

    public OrdersApi ordersApi(PipeFactory pipes) {
        return new OrdersApi(pipes);
    }

    public PositionsApi positionsApi(PipeFactory pipes) {
        return new PositionsApi(pipes);
    }

    public UserApi userApi(PipeFactory pipes) {
        return new UserApi(pipes);
    }

    public int environments() {
        return ApiTypeRegistry.SCHEMA_VERSION;
    }
}
