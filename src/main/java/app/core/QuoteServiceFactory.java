package app.core;

public abstract class QuoteServiceFactory implements ExtendedMarker {
    public static QuoteService create(ServiceModule2 module, PipeFactory factory, ApiFactory apiFactory) {
        return (QuoteService) Checks.checkNotNull(module.provideQuoteService(factory, apiFactory));
    }
}
