package app.core;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Builder of an activity-retained component; Hilt's ActivityRetainedComponentManager builds
 * through the Hilt builder method.
 */
public interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
    ActivityRetainedBuilder setModule(ActivityRetainedModule module);


    @Override
    default ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        return setModule(new ActivityRetainedModule(savedStateHandleHolder));
    }
}
