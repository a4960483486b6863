package app.core;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builder of a ViewModel component: the SavedStateHandle and the ViewModel's lifecycle are both
 * required. HiltViewModelFactory builds through the Hilt builder methods.
 */
public interface ViewModelBuilder extends ViewModelComponentBuilder {
    ViewModelBuilder setSavedStateHandle(SavedStateHandle handle);

    ViewModelBuilder setViewModelParams(ViewModelModule params);


    @Override
    default ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        return setSavedStateHandle(handle);
    }

    @Override
    default ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return setViewModelParams(new ViewModelModule(viewModelLifecycle));
    }
}
