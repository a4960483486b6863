/*
 * Gets the quote service from the session module and throws NullPointerException if the module
 * returns null.
 */
package app.core;

import dagger.internal.Preconditions;

public abstract class QuoteServiceFactory implements ExtendedMarker {
    public static QuoteService create(SessionServiceModule module, PipeFactory factory, ApiFactory apiFactory) {
        return Preconditions.checkNotNull(module.provideQuoteService(factory, apiFactory));
    }
}
