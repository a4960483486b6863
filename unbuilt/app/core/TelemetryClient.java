/*
 * Sends TelemetryData and returns a Play services Task for the pending result.
 */
package app.core;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public interface TelemetryClient {
    Task send(TelemetryData telemetryData);
}
