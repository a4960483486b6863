/*
 * Returns a fresh GetTopicsRequest.Builder on each call, with no options set.
 */
package app.core;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory {
    public static GetTopicsRequest.Builder newBuilder() {
        return new GetTopicsRequest.Builder();
    }
}
