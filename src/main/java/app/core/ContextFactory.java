/*
 * Supplies an Android Context taken from a ContextHolder, for Dagger-style injection.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ContextFactory implements Factory<Context> {
    public static Context getContext(ContextHolder holder) {
        // Dagger's checkNotNull throws a NullPointerException when the holder has no context, so
        // callers never receive null.
        return Preconditions.checkNotNull(holder.getContext());
    }
}
