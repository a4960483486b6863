package app.core;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {
    /**
     * Receives the ConnectionResult passed in when a connection fails.
     */
    void onConnectionFailed(ConnectionResult result);
}
