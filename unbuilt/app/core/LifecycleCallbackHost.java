/*
 * Contract for an object that exposes an Activity, stores lifecycle callbacks under string tags,
 * and can start activities for a result.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleCallbackHost {

    void addCallback(String tag, LifecycleCallback callback);

    Activity getActivity();

    LifecycleCallback getOrCreateCallback(
        String tag, Class callbackClass);

    void startActivityForResult(Intent intent, int requestCode);
}
