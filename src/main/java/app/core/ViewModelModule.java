package app.core;

import dagger.hilt.android.ViewModelLifecycle;

/**
 * What a ViewModel component is built with besides the SavedStateHandle: the lifecycle of the
 * ViewModel being created.
 */
public final class ViewModelModule {
    public final ViewModelLifecycle viewModelLifecycle;

    public ViewModelModule(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = viewModelLifecycle;
    }
}
