/*
 * Supplies an event flow by asking the pipe factory for a connection handle on the shared
 * EventProvider instance.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.events.EventProvider;

public final class EventProviderHolder implements EventsSource {
    public final PipeFactory pipeFactory;

    public EventProviderHolder(PipeFactory pipeFactory) {
        this.pipeFactory = pipeFactory;
    }

    @Override
    public DetailsFlow getEvents() {
        // The factory is asked again on every call, always paired with an empty error supplier.
        return this.pipeFactory.createConnectionHandle(EventProvider.instance, new ErrorSupplier.EmptyErrorSupplier());
    }
}
