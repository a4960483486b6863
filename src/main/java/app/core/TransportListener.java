/*
 * Callback that receives IOException failures reported as network errors.
 */
package app.core;

import java.io.IOException;

public interface TransportListener {
    void onNetworkError(IOException e);
}
