/*
 * Wraps an Android Context in an immutable holder, exposed both as a public final field and
 * through a getter.
 */
package app.core;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }
}
