package app.core;

public abstract class OrdersApiFactory implements ExtendedMarker {
    public static OrdersApi create(ServiceModule module, ApiFactory api) {
        return (OrdersApi) Checks.checkNotNull(module.ordersApi(api));
    }
}
