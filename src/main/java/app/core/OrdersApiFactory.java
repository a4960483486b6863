/*
 * Gets the OrdersApi from the service module's ordersApi and throws if that returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class OrdersApiFactory implements ExtendedMarker {
    public static OrdersApi create(ServiceModule module, ApiFactory api) {
        return Preconditions.checkNotNull(module.ordersApi(api));
    }
}
