/*
 * Provider that asks the service module for an OrdersRepository and passes it through Dagger's
 * null check, which throws if the module returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class ReturnValueUnwrapper implements ExtendedMarker {

    public static OrdersRepository getOrdersRepository(ServiceModule serviceModule, ApiFactory apiFactory) {
        return (OrdersRepository) Preconditions.checkNotNull(serviceModule.provideOrdersRepository(apiFactory));
    }
}
