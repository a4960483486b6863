/*
 * Immutable value holding an event id, its TransportContext and its TransportEvent, with
 * value-based equals and hashCode. The constructor rejects a null context or a null event with
 * NullPointerException.
 */
package app.core;

public final class PersistedEvent extends AbstractPersistedEvent {
    public final long eventId;
    public final TransportContext transportContext;
    public final TransportEvent event;

    public PersistedEvent(long eventId, TransportContext transportContext, TransportEvent event) {
        this.eventId = eventId;
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        if (event == null) {
            throw new NullPointerException("Null event");
        }
        this.event = event;
    }

    @Override
    public TransportEvent getEvent() {
        return this.event;
    }

    @Override
    public long getEventId() {
        return this.eventId;
    }

    @Override
    public TransportContext getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality accepts any AbstractPersistedEvent and compares through its getters. A
        // different subclass with the same id, context and event therefore counts as equal.
        if (obj instanceof AbstractPersistedEvent) {
            AbstractPersistedEvent persistedEvent = (AbstractPersistedEvent) obj;
            if (this.eventId == persistedEvent.getEventId() && this.transportContext.equals(persistedEvent.getTransportContext()) && this.event.equals(persistedEvent.getEvent())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        long j = this.eventId;
        // Folds the long id into an int by XOR of its two halves, then mixes in the context and
        // event hashes using multiplier 1000003. For id 1 the first step gives 1 ^ 1000003 =
        // 1000002. Multiplication overflows and wraps as int.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
