/*
 * Gets the OrderService from the session service module's provideOrderService and throws if that
 * returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class OrderServiceFactory implements ExtendedMarker {
    public static OrderService create(SessionServiceModule module, PipeFactory factory, ApiFactory apiFactory) {
        return Preconditions.checkNotNull(module.provideOrderService(factory, apiFactory));
    }
}
