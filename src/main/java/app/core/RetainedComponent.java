package app.core;

import dagger.hilt.android.ActivityRetainedLifecycle;

/**
 * The activity-retained lifecycle that one activity-retained component holds; Hilt's
 * ActivityRetainedComponentManager dispatches onCleared on it when the activity finishes.
 */
public final class RetainedComponent {
    public final ActivityRetainedLifecycle lifecycle;

    public RetainedComponent(ActivityRetainedLifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
