/*
 * Factory that builds a NamedStore from three lazy providers. Each get() call reads all three,
 * casts them to Context, String and Integer, and constructs a new NamedStore. A wrong type throws
 * ClassCastException, and a null size throws NullPointerException when it is unboxed. create is a
 * static shortcut for the constructor.
 */
package app.core;

import android.content.Context;

public final class ContextNameSizeProvider implements InstanceFactory {

    public final Lazy2 contextProvider;

    public final Lazy2 nameProvider;

    public final Lazy2 sizeProvider;

    public ContextNameSizeProvider(Lazy2 contextProvider, Lazy2 nameProvider, Lazy2 sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    public static ContextNameSizeProvider create(Lazy2 contextProvider, Lazy2 nameProvider, Lazy2 sizeProvider) {
        return new ContextNameSizeProvider(contextProvider, nameProvider, sizeProvider);
    }

    public static NamedStore newInstance(Context context, String name, int maxSize) {
        return new NamedStore(context, name, maxSize);
    }

    @Override
    public NamedStore get() {
        return newInstance((Context)contextProvider.get(), (String)nameProvider.get(), ((Integer)sizeProvider.get()).intValue());
    }
}
