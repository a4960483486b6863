package app.core;

import java.util.Map;

/**
 * Upload result listener that forwards every argument of each result, unchanged and in the same
 * order, to method Z of the held service object.
 */
public final class UploadCallback implements UploadResultListener {

    public final com.google.android.gms.measurement.internal.h service;

    public UploadCallback(com.google.android.gms.measurement.internal.h service) {
        this.service = service;
    }

    @Override
    public final void onUploadResult(String key, int code, Throwable throwable, byte[] data, Map map) {
        service.Z(key, code, throwable, data, map);
    }
}
