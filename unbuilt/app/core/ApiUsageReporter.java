/*
 * Sends an API call record through a telemetry client scoped to the measurement API, at most once
 * per half hour after a successful send, with a lazily created shared instance.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import j$.time.Duration;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public final class ApiUsageReporter {
    public static final Duration INTERVAL = Duration.ofMinutes(30);
    public static ApiUsageReporter instance;
    public final TelemetryClient client;
    public final ServiceHost host;
    /**
     * -1 means nothing has been sent yet; the value is set only from the success listener, so a
     * failed send leaves the next call free to try again.
     */
    public final AtomicLong lastSent = new AtomicLong(-1);

    public ApiUsageReporter(Context context, ServiceHost serviceHost) {
        this.client = TelemetryClients.getClient(context, TelemetryOptions.newBuilder().setApi("measurement:api").build());
        this.host = serviceHost;
    }

    public static ApiUsageReporter getInstance(ServiceHost serviceHost) {
        if (instance == null) {
            instance = new ApiUsageReporter(serviceHost.getContext(), serviceHost);
        }
        return instance;
    }

    public final synchronized void reportApiCall(int apiCode, int statusCode, long startMillis, long endMillis, int latencyMillis) {
        long now = this.host.getClock().currentTimeMillis();
        // Example: last success at t=0 ms; a call at 1,800,000 ms sends nothing, while one at
        // 1,800,001 ms sends, since the gap must exceed 30 minutes.
        if (this.lastSent.get() == -1 || now - this.lastSent.get() > INTERVAL.toMillis()) {
            // now is captured before sending, so lastSent records the call time rather than the
            // completion time.
            this.client.send(new TelemetryData(0, Arrays.asList(new MethodInvocation(36301, statusCode, 0, startMillis, endMillis, null, null, 0, latencyMillis)))).addOnSuccessListener(result -> this.lastSent.set(now));
        }
    }
}
