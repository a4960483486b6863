package app.core;

public abstract class OrderServiceFactory implements ExtendedMarker {
    public static OrderService create(SessionServiceModule module, PipeFactory factory, ApiFactory apiFactory) {
        return Checks.checkNotNull(module.provideOrderService(factory, apiFactory));
    }
}
