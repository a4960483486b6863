/*
 * Connects Hilt's activity-level entry points to the component's own abstract getters, which the
 * concrete component supplies. The four Hilt-facing methods each return one getter's result: the
 * holder's factory, or the ViewModel, fragment or view component builder. The ViewModel factory
 * Hilt uses for RootActivity is therefore whatever factory the holder carries.
 */
package app.core;

import java.util.Map;

import com.fenvetro.aurora.mobile.android.presentation.root.RootActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of one activity: injects the activity, builds the components of its fragments,
 * views and ViewModels, and makes its ViewModel factory from the keys of the @HiltViewModel
 * ViewModels.
 */
public abstract class ActivityComponentBase implements ActivityComponent, GeneratedInjector<RootActivity>,
        DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {

    public abstract ViewModelFactories.FactoryHolder getViewModelFactoriesHolder();

    @Override
    public abstract Map getViewModelKeys();

    public abstract ViewComponentBuilderApi getViewComponentBuilder();

    @Override
    public abstract void inject(RootActivity activity);

    public abstract ViewModelBuilder getViewModelBuilder();

    public abstract FragmentBuilder getFragmentBuilder();

    /**
     * The holder is read on each call, so it must be non-null whenever Hilt asks for the factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return getViewModelFactoriesHolder().factory;
    }

    /**
     * ViewModelBuilder is returned as a ViewModelComponentBuilder, so it must implement that Hilt
     * type. The same holds for FragmentBuilder and ViewComponentBuilderApi below.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return getViewModelBuilder();
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        return getFragmentBuilder();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return getViewComponentBuilder();
    }
}
