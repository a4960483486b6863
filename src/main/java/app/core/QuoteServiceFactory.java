package app.core;

public abstract class QuoteServiceFactory implements ExtendedMarker {
    public static QuoteService create(SessionServiceModule module, PipeFactory factory, ApiFactory apiFactory) {
        return Checks.checkNotNull(module.provideQuoteService(factory, apiFactory));
    }
}
