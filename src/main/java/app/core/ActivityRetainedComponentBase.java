/*
 * Exposes the two things Hilt's managers read from an activity-retained component: the builder of
 * activity components and the retained lifecycle. Each Hilt method delegates to an abstract getter
 * that the concrete component supplies.
 */
package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component that outlives configuration changes of one activity: it builds the activity
 * components and holds the retained lifecycle.
 */
public abstract class ActivityRetainedComponentBase implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

    public abstract ComponentBuilder getActivityComponentBuilder();

    public abstract RetainedComponent getRetainedComponent();

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The ComponentBuilder is handed out as an ActivityComponentBuilder, so it must implement
        // that Hilt type.
        return getActivityComponentBuilder();
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The lifecycle is read from the RetainedComponent's field on each call, so that component
        // must already exist when Hilt asks for it.
        return getRetainedComponent().lifecycle;
    }
}
