/*
 * Measures one API method call and, when its task finishes, builds a MethodInvocation record and
 * hands it to the client manager. The static create method decides up front whether telemetry
 * applies and whether start times are captured, returning null to skip the call entirely.
 * onComplete repeats the same configuration and connection checks at completion, then fills in
 * status codes from the task outcome and timings from the stored start values. getApplicableConfig
 * is used by both steps to apply the service's per-method allow or block list and a version check.
 */
package app.core;

import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Reports method invocation telemetry when a task completes.
 */
public final class TelemetryCompleteListener implements OnCompleteListener {

    public final ApiClientManager client;
    public final int methodKey;
    public final CacheKey clientKey;
    /**
     * Wall-clock start time, or 0 when timing was off at creation; onComplete treats 0 as no
     * timing.
     */
    public final long startTimeMillis;
    /**
     * Monotonic start time, used only to compute the duration.
     */
    public final long startElapsedRealtime;

    public static TelemetryCompleteListener create(
            final ApiClientManager client,
            final int methodKey,
            final CacheKey clientKey
    ) {
        // A null return means no listener is created and nothing is reported for this call.
        if (!client.isConnected()) {
            return null;
        }
        // Decides only whether start times are captured; the report is still sent later unless
        // create returns null.
        boolean shouldTelemetry;
        final RootTelemetryConfiguration telemetryConfig = TelemetryConfigSource.getInstance().getConfig();
        if (telemetryConfig != null) {
            // The root configuration can switch telemetry off for this call.
            if (!telemetryConfig.i()) {
                return null;
            }
            shouldTelemetry = telemetryConfig.m();
            final ClientRecord clientRecord = client.getClientRecord(clientKey);
            // With no record for this key, the root setting alone decides timing.
            if (clientRecord != null) {
                // A record whose service is not a TelemetryService turns telemetry off for this
                // call.
                if (!(clientRecord.getService() instanceof TelemetryService)) {
                    return null;
                }
                final TelemetryService service = (TelemetryService) clientRecord.getService();
                // When the service is supported and not connecting, the connection-level
                // configuration must admit this method, and its own timing flag replaces the root
                // one. Otherwise the root flag stands.
                if (service.isSupported() && !service.isConnecting()) {
                    final ConnectionTelemetryConfiguration connectionConfig =
                            getApplicableConfig(clientRecord, service, methodKey);
                    if (connectionConfig == null) {
                        return null;
                    }
                    clientRecord.invalidate();
                    shouldTelemetry = connectionConfig.o();
                }
            }
        } else {
            // With no root configuration at all, timing is on.
            shouldTelemetry = true;
        }

        // Example: when shouldTelemetry is false, both start values are 0, so onComplete reports
        // zero times and a duration of -1.
        final long startTimeMillis = shouldTelemetry ? System.currentTimeMillis() : 0L;
        final long startElapsedRealtime = shouldTelemetry ? SystemClock.elapsedRealtime() : 0L;

        return new TelemetryCompleteListener(
                client,
                methodKey,
                clientKey,
                startTimeMillis,
                startElapsedRealtime,
                null,
                null
        );
    }

    public TelemetryCompleteListener(
            final ApiClientManager client,
            final int methodKey,
            final CacheKey clientKey,
            final long startTimeMillis,
            final long startElapsedRealtime,
            final String packageName,
            final String attributionTag
    ) {
        this.client = client;
        this.methodKey = methodKey;
        this.clientKey = clientKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    @Override
    public final void onComplete(final Task task) {
        // A disconnected client drops the report entirely.
        if (!client.isConnected()) {
            return;
        }
        final RootTelemetryConfiguration telemetryConfig =
                TelemetryConfigSource.getInstance().getConfig();
        // Continues when there is no root configuration or when it is enabled, mirroring the check
        // in create.
        if (telemetryConfig == null || telemetryConfig.i()) {
            final ClientRecord clientRecord = client.getClientRecord(clientKey);
            if (clientRecord != null && clientRecord.getService() instanceof TelemetryService) {
                final TelemetryService service =
                        (TelemetryService) clientRecord.getService();
                // These defaults are reported unchanged unless a branch below overwrites them. For
                // example, status 100 and result -1 remain when the task is unsuccessful and
                // task.j() returns true.
                int responseStatusCode = 100;
                int responseResultCode = -1;
                int samplingRatio = 0;
                int batchSize = 5000;
                int estimatedMessageSize = 100;
                int millisPerMessage = -1;

                // i is a 0 or 1 flag for whether timings are included; it starts at 1 only if a
                // start time was captured.
                long i = this.startTimeMillis > 0L ? 1L : 0L;
                final int sequence = service.getSequence();
                if (telemetryConfig != null) {
                    // The root flag can clear i but never set it.
                    i &= telemetryConfig.m() ? 1L : 0L;
                    // The root configuration replaces the defaults for the three values later
                    // passed to sendInvocation.
                    batchSize = telemetryConfig.d();
                    estimatedMessageSize = telemetryConfig.f();
                    samplingRatio = telemetryConfig.o();
                    if (service.isSupported() && !service.isConnecting()) {
                        final ConnectionTelemetryConfiguration connectionConfig =
                                getApplicableConfig(clientRecord, service, methodKey);
                        // A method that the connection-level configuration rejects sends nothing,
                        // even though a record exists.
                        if (connectionConfig == null) {
                            return;
                        }
                        // At connection level i is recomputed from scratch, so it can turn timings
                        // back on after the root flag cleared them, as long as a start time
                        // exists.
                        if (connectionConfig.o() && this.startTimeMillis > 0L) {
                            i = 1L;
                        } else {
                            i = 0L;
                        }
                        estimatedMessageSize = connectionConfig.d();
                    }
                }

                // Success reports 0 for both codes.
                if (task.isSuccessful()) {
                    responseStatusCode = 0;
                    responseResultCode = 0;
                } else if (!task.j()) {
                    final Exception exception = task.getException();
                    // An ApiException supplies the status code from its Status and, when one is
                    // attached, a result code from its ConnectionResult. Any other exception
                    // reports 101 with result -1.
                    if (exception instanceof ApiException) {
                        final Status status =
                                ((ApiException) exception).a();
                        responseStatusCode = status.f();
                        final ConnectionResult c = status.d();
                        if (c != null) {
                            responseResultCode = c.d();
                        }
                    } else {
                        responseStatusCode = 101;
                    }
                }

                long elapsedTimeMillis = 0L;
                long endTimeMillis = 0L;
                // Despite the names, the first value holds the start wall time and the second the
                // end wall time. Example: start wall time 1000, start elapsed 50, current elapsed
                // 250 gives a start of 1000, an end of the current wall time and a duration of
                // 200.
                if (i != 0) {
                    elapsedTimeMillis = this.startTimeMillis;
                    long startElapsedRealtime = this.startElapsedRealtime;
                    endTimeMillis = System.currentTimeMillis();
                    // The duration comes from the monotonic clock, so changes to the wall clock do
                    // not affect it; it is narrowed to int.
                    millisPerMessage = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
                }

                final MethodInvocation methodInvocation =
                        new MethodInvocation(
                                methodKey, responseStatusCode, responseResultCode, elapsedTimeMillis,
                                endTimeMillis, null, null, sequence, millisPerMessage
                        );
                client.sendInvocation(methodInvocation, samplingRatio, batchSize, estimatedMessageSize);
            }
        }
    }

    /**
     * Returns the service's connection configuration only when it is enabled, admits the method
     * and the record's version is below d(); otherwise returns null.
     */
    public static ConnectionTelemetryConfiguration getApplicableConfig(
            final ClientRecord clientRecord,
            final TelemetryService service,
            final int methodKey
    ) {
        final ConnectionTelemetryConfiguration telemetryConfig = service.getTelemetryConfiguration();
        if (telemetryConfig != null && telemetryConfig.m()) {
            // A present allowlist takes precedence, and the blocklist is checked only when there
            // is no allowlist. Example: allowlist [3, 7] admits method 7 and rejects method 5,
            // whatever the blocklist holds.
            final int[] allowlist = telemetryConfig.f();
            if (allowlist == null) {
                final int[] blocklist = telemetryConfig.i();
                if (blocklist != null && IntArrays.contains(blocklist, methodKey)) {
                    return null;
                }
            } else if (!IntArrays.contains(allowlist, methodKey)) {
                return null;
            }
            // Example: record version 2 with d() of 3 returns the configuration; version 3 or
            // higher returns null.
            if (clientRecord.getVersion() < telemetryConfig.d()) {
                return telemetryConfig;
            }
        }
        return null;
    }
}
