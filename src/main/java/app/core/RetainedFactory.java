/*
 * Builds a new RetainedComponent around the lifecycle that Hilt's lifecycle module provides.
 */
package app.core;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Provides a new activity-retained lifecycle (Hilt's LifecycleModule binding).
 */
public final class RetainedFactory {
    /**
     * The constructor is private, so the class is used only through its static create method.
     */
    private RetainedFactory() {}

    /**
     * Each call provides a fresh lifecycle and wraps it in a new component.
     */
    public static RetainedComponent create() {
        return new RetainedComponent(
                ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                        .provideActivityRetainedLifecycle());
    }
}
