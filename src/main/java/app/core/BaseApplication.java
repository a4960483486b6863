package app.core;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import kotlinx.coroutines.flow.Flow;

/**
 * Base of the app's Application (Hilt's generated application base): builds the app's component
 * (DaggerAppComponent) on first use, is injected by it in onCreate, and hands it out to
 * EntryPoints.get(applicationContext, ...) and to the activity and service bases. It is also the
 * application context the screens read: the Fragment screens' data host, and the holder of the
 * signed-in client's component, and the app scope each client's component is built from (the
 * application context, the server connection, the activity shown).
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder,
        DataHost, AuthenticatedContext, HasAuthorizedScope, HasAppScope, AppScope {
    private boolean injected = false;

    private ClientComponent client;

    private ActivityTracker activityTracker;

    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerAppComponent.builder().setContextModule(new ContextHolder(BaseApplication.this)).build();
        }
    });

    /** Set by the app's component when the application is injected. */
    public CacheSource cacheSource;

    /** Set by the app's component when the application is injected. */
    public CurrentUserProvider userScopeHolder;

    @Override
    public void setClient(ClientComponent client) {
        this.client = client;
    }

    @Override
    public void clearClient() {
        this.client = null;
    }

    /**
     * With no client bound yet (nothing else binds one before the first screen asks for it, or the
     * process was recreated on a signed-in screen), one is attached first, as the older release's
     * application restored its authorized scope.
     */
    @Override
    public ClientComponent getAuthorizedScope() {
        if (client == null) {
            ClientComponent.Companion.attach(this);
        }
        return client;
    }

    @Override
    public AppScope getAppScope() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public PipeFactory clientModel() {
        return EntryPoints.get(this, AppComponentBase.class).pipeFactory();
    }

    @Override
    public ActivityProvider activityProvider() {
        return activityTracker;
    }

    /** The Fragment screens read the server connection through the component's pipe registry. */
    @Override
    public DataSourceHolder getDataHolder() {
        return () -> EntryPoints.get(this, AppComponentBase.class).pipeRegistry();
    }

    @Override
    public UserStore getUserStore() {
        return userScopeHolder.getCurrent();
    }

    @Override
    public ApiClient getFeedProvider() {
        return clientModel().getConnection();
    }

    @Override
    public Flow<Integer> getSelectedAccountId() {
        return EntryPoints.get(this, AppComponentBase.class).currentAccountInteractor().getId();
    }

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
        activityTracker = new ActivityTracker(this);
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
