package app.core;

public abstract class OrdersApiFactory implements ExtendedMarker {
    public static OrdersApi create(ServiceModule module, PipeFactory pipes) {
        return (OrdersApi) Checks.checkNotNull(module.ordersApi(pipes));
    }
}
