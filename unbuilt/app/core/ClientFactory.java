/*
 * Builds a ServiceClient from the given context, looper, request parameters, callbacks and failure
 * listener. The untyped options object must be null or a ClientOptions; any other type makes the
 * cast throw ClassCastException.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends ApiSpec.ClientBuilder {
    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, OrderRequestParams orderRequestParams, Object rawOptions, ClientCallbacks callbacks, FailureListener failureListener) {
        ClientOptions options = (ClientOptions) rawOptions;
        return new ServiceClient(context, looper, orderRequestParams, options, callbacks, failureListener);
    }
}
