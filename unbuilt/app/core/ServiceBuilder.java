package app.core;

import android.app.Service;

/**
 * Supply the Service with withService, then call build.
 */
public interface ServiceBuilder {
    ServiceBuilder withService(Service service);

    ServiceComponent build();
}
