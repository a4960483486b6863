package app.core;

import java.util.Map;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A ViewModel component: the providers of the @HiltViewModel ViewModels, by class, read by
 * HiltViewModelFactory.
 */
public abstract class ViewModelComponentBase
        implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    public abstract Map getViewModelMap();

    /** The assisted-injection ViewModel factories, by class. */
    public abstract Map getDefaultViewModelMap();

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return getViewModelMap();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return getDefaultViewModelMap();
    }
}
