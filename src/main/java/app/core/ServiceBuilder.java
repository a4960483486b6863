/*
 * Hilt service component builder in which the inherited service method is routed to setService, so
 * calling either one sets the Service before build.
 */
package app.core;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/**
 * Supply the Service with setService, then call build.
 */
public interface ServiceBuilder extends ServiceComponentBuilder {
    ServiceBuilder setService(Service service);

    ServiceComponent build();

    @Override
    default ServiceComponentBuilder service(Service service) {
        return setService(service);
    }
}
