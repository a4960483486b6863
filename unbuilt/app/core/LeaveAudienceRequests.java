/*
 * Returns a new LeaveCustomAudienceRequest.Builder from the Android ad services API on every call.
 */
package app.core;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

public abstract class LeaveAudienceRequests {
    public static LeaveCustomAudienceRequest.Builder createBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }
}
