package app.core;

import com.fenvetro.aurora.mobile.android.services.FirebasePushService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component of a service: injects the push messaging service.
 */
public abstract class ServiceComponentBase
        implements ServiceComponent, GeneratedInjector<FirebasePushService>, GeneratedComponent {
    @Override
    public abstract void inject(FirebasePushService service);
}
