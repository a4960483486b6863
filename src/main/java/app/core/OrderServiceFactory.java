package app.core;

public abstract class OrderServiceFactory implements ExtendedMarker {
    public static OrderService create(ServiceModule2 module, PipeFactory factory, ApiFactory apiFactory) {
        return (OrderService) Checks.checkNotNull(module.provideOrderService(factory, apiFactory));
    }
}
