/*
 * Factory that stores two lazy providers and, on get, resolves a Context and a dependency from
 * them to build a new ContextAwareComponent. create only wraps the providers.
 */
package app.core;

import android.content.Context;

public final class ContextAwareProvider implements InstanceFactory {
    public final Lazy2 context;
    public final Lazy2 pmProvider;

    public ContextAwareProvider(Lazy2 context, Lazy2 pmProvider) {
        this.context = context;
        this.pmProvider = pmProvider;
    }

    public static ContextAwareProvider create(Lazy2 context, Lazy2 pmProvider) {
        return new ContextAwareProvider(context, pmProvider);
    }

    public static ContextAwareComponent createInstance(Context context, Object dependency) {
        // The dependency is cast to ComponentDependency; any other type fails with
        // ClassCastException.
        return new ContextAwareComponent(context, (ComponentDependency) dependency);
    }

    @Override
    public ContextAwareComponent get() {
        // Both providers are read on every call, and each call returns a new component.
        return createInstance((Context) this.context.get(), this.pmProvider.get());
    }
}
