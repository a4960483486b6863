package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Provides the connection to the trading server: the client's handshake (the app's package and
 * version), the client builder that runs session callbacks on one thread of their own, the pipe
 * factory that connects to the selected server, and the default server API version.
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

    public int environments() {
        return ApiTypeRegistry.SCHEMA_VERSION;
    }
}
