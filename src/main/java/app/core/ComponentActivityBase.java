/*
 * Hilt base for the app's activity. The constructor registers a listener that injects the activity
 * once a context is available, which is before onCreate runs. onCreate then takes the component
 * manager's saved-state holder and fills in the ViewModel creation extras if the holder needs
 * them. onDestroy clears that holder. The component manager is created lazily under a lock and
 * shared by generatedComponent and the ViewModel factory.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's activity (Hilt's generated activity base): gets its activity component from
 * the app's component through the activity-retained component, is injected by it before
 * onCreate, and makes its ViewModels (by viewModels(), hiltViewModel()) with the component's
 * ViewModel factory.
 */
public abstract class ComponentActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * volatile lets the unlocked first null check in componentManager see a manager that another
     * thread has fully built.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject idempotent, so the activity is injected at most once even if the context
     * listener fires again.
     */
    private boolean injected = false;

    public ComponentActivityBase() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // The holder is only set up when the application carries a generated component. Otherwise
        // it stays null, and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking means the lock is only taken while no manager exists, and only
        // one ActivityComponentManager is ever built.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @SuppressWarnings("unchecked")
    protected void inject() {
        if (!injected) {
            injected = true;
            ((GeneratedInjector<ComponentActivityBase>) generatedComponent()).inject(this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the platform's default factory, so Hilt-injected ViewModels come from the
        // component and all others fall back to the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
