package app.core;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * What an activity-retained component is built with: the holder of the activity's
 * SavedStateHandle, kept across configuration changes.
 */
public final class ActivityRetainedModule {
    public final SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedModule(SavedStateHandleHolder savedStateHandleHolder) {
        this.savedStateHandleHolder = savedStateHandleHolder;
    }
}
