/*
 * Static lookup that asks the service module for a ScreenPresenter built from the API factory,
 * casts it, and throws on null through checkNotNull.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class ServiceResolver implements ExtendedMarker {
    public static ScreenPresenter resolve(ServiceModule serviceModule, ApiFactory apiFactory) {
        return (ScreenPresenter) Preconditions.checkNotNull(serviceModule.provideScreenPresenter(apiFactory));
    }
}
