/*
 * Carries a batch of events together with the latest event time and the request it answers, using
 * the same transfer-object lifecycle as EventTO. Fields are written as events, lastEventTime,
 * request, which differs from their declaration order, and onMessageReceived reads them in that
 * write order. diff and markIncomplete treat all three fields alike through FieldMerger. merge
 * returns a new response that markIncomplete fills after checkComplete.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import lombok.Getter;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class EventsResponseTO extends BaseTransferObject {

    public final static EventsResponseTO instance = new EventsResponseTO();

    static {
        // At class load this also runs the nested isLeaf calls on the shared instance's default
        // events list and request.
        instance.isLeaf();
    }
    /**
     * Defaults to the shared EventsRequestTO.instance, so every new response starts out referring
     * to that same object.
     */
    public EventsRequestTO request = EventsRequestTO.instance;
    @Getter
    public ListTO events = ListTO.getEmpty();
    @Getter
    public long lastEventTime;

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        // The stream order is events, lastEventTime, request, and onMessageReceived must read in
        // exactly this sequence.
        writer.writeObject(events);
        writer.writeLong(lastEventTime);
        writer.writeObject(request);
    }

    @Override
    public void diff(BaseTransferObject model) {
        super.diff(model);
        // The cast is unchecked, so passing a model that is not an EventsResponseTO throws
        // ClassCastException.
        EventsResponseTO to = (EventsResponseTO) model;
        events = FieldMerger.merge(to.events, events);
        lastEventTime = FieldMerger.merge(to.lastEventTime, lastEventTime);
        request = FieldMerger.merge(to.request, request);
    }

    @Override
    public void markIncomplete(NodeHandle mergeTo, NodeHandle fillBy) {
        super.markIncomplete(mergeTo, fillBy);
        EventsResponseTO fill = (EventsResponseTO) fillBy;
        EventsResponseTO merge = (EventsResponseTO) mergeTo;
        // A null mergeTo copies the current values into fill, including the references to events
        // and request; a non-null one stores FieldMerger.delta for each field.
        fill.events = merge != null ? FieldMerger.delta(merge.events, events) : events;
        fill.lastEventTime = merge != null ? FieldMerger.delta(merge.lastEventTime, lastEventTime) : lastEventTime;
        fill.request = merge != null ? FieldMerger.delta(merge.request, request) : request;
    }

    public boolean canEqual(Object other) {
        return other instanceof EventsResponseTO;
    }

    @java.lang.Override
    public EventsResponseTO merge(NodeHandle mergeTo) {
        // checkComplete runs first, before the fresh response is created and filled.
        this.checkComplete();
        EventsResponseTO fillTo = new EventsResponseTO();
        markIncomplete(mergeTo, fillTo);
        return fillTo;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof EventsResponseTO)) return false;
        final EventsResponseTO other = (EventsResponseTO) o;
        // Calling canEqual on the other side keeps equality symmetric with any subclass that
        // overrides it.
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        if ((this.request == null) ? (other.request != null) : !this.request.equals((java.lang.Object) other.request))
            return false;
        if ((this.events == null) ? (other.events != null) : !this.events.equals(other.events)) return false;
        if (this.lastEventTime != other.lastEventTime) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = (result * PRIME) + super.hashCode();
        result = (result * PRIME) + ((this.request == null) ? 0 : this.request.hashCode());
        result = (result * PRIME) + ((this.events == null) ? 0 : this.events.hashCode());
        final long $lastEventTime = this.lastEventTime;
        // Each field term is added after multiplying the running result by 59. lastEventTime is
        // folded by XOR of its high and low halves, so 0x1_0000_0001 contributes 0.
        result = (result * PRIME) + (int) ($lastEventTime ^ ($lastEventTime >>> 32));
        return result;
    }

    @java.lang.Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Only super.isLeaf() decides the result, and the answers of the nested calls are
            // ignored.
            if (Objects.nonNull(events)) {
                events.isLeaf();
            }
            if (Objects.nonNull(request)) {
                request.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @java.lang.Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.events = reader.readObject();
        this.lastEventTime = reader.readLong();
        this.request = reader.readObject();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "EventsResponseTO(super=" + super.toString() + ", request=" + this.request + ", events=" + this.events + ", lastEventTime=" + this.lastEventTime + ")";
    }

}
