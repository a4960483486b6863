/*
 * Receives connection outcomes: connected with an accessor object and scope set, failed with a
 * ConnectionResult, or suspended with an int code.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

import java.util.Set;

public interface ConnectionCallbacks {
    void onConnected(com.google.android.gms.common.internal.b accountAccessor, Set scopes);

    void onConnectionFailed(ConnectionResult result);

    void onConnectionSuspended(int errorCode);
}
