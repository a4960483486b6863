package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class EventsRequestTO extends BaseTransferObject {

    public final static EventsRequestTO instance = new EventsRequestTO();

    static {
        instance.isLeaf();
    }
    public long lastTimeStamp;

    public EventsRequestTO(long lastTimeStamp) {
        this.lastTimeStamp = lastTimeStamp;
    }

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeLong(lastTimeStamp);
    }

    @Override
    public void diff(BaseTransferObject model) {
        super.diff(model);
        EventsRequestTO to = (EventsRequestTO) model;
        lastTimeStamp = FieldMerger.merge(to.lastTimeStamp, lastTimeStamp);
    }

    @Override
    public void markIncomplete(NodeHandle mergeTo, NodeHandle fillBy) {
        super.markIncomplete(mergeTo, fillBy);
        EventsRequestTO fill = (EventsRequestTO) fillBy;
        EventsRequestTO merge = (EventsRequestTO) mergeTo;
        fill.lastTimeStamp = merge != null ? FieldMerger.delta(merge.lastTimeStamp, lastTimeStamp) : lastTimeStamp;
    }

    public boolean canEqual(Object other) {
        return other instanceof EventsRequestTO;
    }

    @java.lang.Override
    public EventsRequestTO merge(NodeHandle mergeTo) {
        this.checkComplete();
        EventsRequestTO fillTo = new EventsRequestTO();
        markIncomplete(mergeTo, fillTo);
        return fillTo;
    }

    @lombok.Generated
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof EventsRequestTO)) return false;
        final EventsRequestTO other = (EventsRequestTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        if (this.lastTimeStamp != other.lastTimeStamp) return false;
        return true;
    }

    @lombok.Generated
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = (result * PRIME) + super.hashCode();
        final long $lastTimeStamp = this.lastTimeStamp;
        result = (result * PRIME) + (int) ($lastTimeStamp ^ ($lastTimeStamp >>> 32));
        return result;
    }

    public EventsRequestTO() {
    }

    @java.lang.Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.lastTimeStamp = reader.readLong();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "EventsRequestTO(super=" + super.toString() + ", lastTimeStamp=" + this.lastTimeStamp + ")";
    }
}
