/*
 * Reports whether the calling thread owns the main Looper; the constructor ignores its Context.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ThreadUtils2 {
    public ThreadUtils2(Context context) {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
