package app.core;

public abstract class QuoteServiceFactory implements ExtendedMarker {
    public static QuoteService create(SessionServiceModule module, PipeFactory factory, ApiFactory apiFactory) {
        return (QuoteService) Checks.checkNotNull(module.provideQuoteService(factory, apiFactory));
    }
}
