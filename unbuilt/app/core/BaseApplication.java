package app.core;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's Application (Hilt's generated application base): builds the app's component
 * (AppComponent3) on first use, is injected by it in onCreate, and hands it out to
 * EntryPoints.get(applicationContext, ...) and to the activity and service bases.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent3.builder().setContextModule(new ContextHolder(BaseApplication.this)).build();
        }
    });

    /** Set by the app's component when the application is injected. */
    public CacheSource cacheSource;

    /** Set by the app's component when the application is injected. */
    public CurrentUserProvider userScopeHolder;

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        hiltInternalInject();
        super.onCreate();
    }

    @SuppressWarnings("unchecked")
    protected void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((GeneratedInjector<BaseApplication>) generatedComponent()).inject(this);
        }
    }
}
