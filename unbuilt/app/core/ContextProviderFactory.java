package app.core;

import android.content.Context;

public abstract class ContextProviderFactory implements DependencyFactory {
    public static Context provideContext(ContextHolder holder) {
        // Fails immediately when the holder has no context, rather than handing null on to
        // dependents.
        return (Context) Checks.checkNotNull(holder.getContext());
    }
}
