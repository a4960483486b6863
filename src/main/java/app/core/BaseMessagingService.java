/*
 * Gives the push messaging service a ServiceComponentManager that is created lazily, once.
 * onCreate injects the service through it before FirebaseMessagingService's own onCreate runs.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's push messaging service (Hilt's generated service base): injected by a service
 * component of the app's component when it is created.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Declared volatile so that the double-checked locking in componentManager publishes a fully
     * constructed manager to other threads.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection comes first so that injected fields are set before super.onCreate runs.
        inject();
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @SuppressWarnings("unchecked")
    protected void inject() {
        // The flag turns repeated calls into no-ops; it is neither locked nor volatile.
        if (!injected) {
            injected = true;
            ((GeneratedInjector<BaseMessagingService>) generatedComponent()).inject(this);
        }
    }
}
