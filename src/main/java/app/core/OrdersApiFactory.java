package app.core;

public abstract class OrdersApiFactory implements ExtendedMarker {
    public static OrdersApi create(ServiceModule module, ApiFactory api) {
        return Checks.checkNotNull(module.ordersApi(api));
    }
}
