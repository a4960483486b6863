/*
 * UploadResultListener that forwards each result's code, error and body to service.L, with a
 * leading true and the tag and keys fixed at construction. The name and headers arguments are
 * ignored.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class ResultForwarder implements UploadResultListener {
    public final String tag;
    public final List keys;
    public final com.google.android.gms.measurement.internal.h service;

    public ResultForwarder(
            com.google.android.gms.measurement.internal.h service, String tag, List keys) {
        this.tag = tag;
        this.keys = keys;
        this.service = service;
    }

    @Override
    public final void onResult(String name, int code, Throwable error, byte[] body, Map headers) {
        this.service.L(true, code, error, body, this.tag, this.keys);
    }
}
