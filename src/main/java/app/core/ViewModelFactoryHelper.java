/*
 * Builds the FactoryHolder that an activity or fragment component provides: Hilt's
 * InternalFactoryFactory, made from the ViewModel key map and the ViewModel component builder, is
 * wrapped so callers read it from the holder's factory field.
 */
package app.core;

import java.util.Map;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Provides the ViewModel factory holder of an activity or fragment component.
 */
public final class ViewModelFactoryHelper {
    private ViewModelFactoryHelper() {}

    @SuppressWarnings("unchecked")
    public static ViewModelFactories.FactoryHolder create(Map keySet, ViewModelBuilder viewModelComponentBuilder) {
        // The raw Map goes through unchecked, which is why the warning is suppressed.
        return new ViewModelFactories.FactoryHolder(
                DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder));
    }
}
