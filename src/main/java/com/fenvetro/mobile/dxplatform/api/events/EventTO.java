/*
 * Carries one event's type, severity and timestamp through the transfer-object lifecycle inherited
 * from BaseTransferObject. Serialization writes eventType, severity and then time after the
 * parent's fields, and onMessageReceived reads them back in that same order. diff folds another
 * EventTO's values into this one through FieldMerger.merge. merge checks completeness and builds a
 * fresh EventTO, which markIncomplete fills with per-field deltas against a base.
 */
package com.fenvetro.mobile.dxplatform.api.events;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import lombok.Getter;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class EventTO extends BaseTransferObject {

    public final static EventTO instance = new EventTO();

    static {
        // Runs isLeaf once on the shared instance when the class loads, and the returned boolean
        // is not kept.
        instance.isLeaf();
    }
    public EventSeverityEnum severity = EventSeverityEnum.DEFAULT;
    @Getter
    public EventTypeEnum eventType = EventTypeEnum.DEFAULT;
    @Getter
    public long time;

    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(eventType);
        writer.writeObject(severity);
        writer.writeLong(time);
    }

    @Override
    public void diff(BaseTransferObject model) {
        super.diff(model);
        // The cast is unchecked, so a model of any other type fails with ClassCastException.
        EventTO to = (EventTO) model;
        eventType = FieldMerger.merge(to.eventType, eventType);
        severity = FieldMerger.merge(to.severity, severity);
        time = FieldMerger.merge(to.time, time);
    }

    @Override
    public void markIncomplete(NodeHandle mergeTo, NodeHandle fillBy) {
        super.markIncomplete(mergeTo, fillBy);
        EventTO fill = (EventTO) fillBy;
        EventTO merge = (EventTO) mergeTo;
        // With no base to compare against, fill takes this object's values unchanged; otherwise it
        // gets the FieldMerger.delta of the base value and the current value.
        fill.eventType = merge != null ? FieldMerger.delta(merge.eventType, eventType) : eventType;
        fill.severity = merge != null ? FieldMerger.delta(merge.severity, severity) : severity;
        fill.time = merge != null ? FieldMerger.delta(merge.time, time) : time;
    }

    protected boolean canEqual(Object other) {
        return other instanceof EventTO;
    }

    @java.lang.Override
    public EventTO merge(NodeHandle mergeTo) {
        // checkComplete runs first; EventTO's own fields on this object are only read, and their
        // results land in the new object.
        this.checkComplete();
        EventTO fillTo = new EventTO();
        markIncomplete(mergeTo, fillTo);
        return fillTo;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof EventTO)) return false;
        final EventTO other = (EventTO) o;
        // Mirror check through canEqual: given an AlertEventTO argument, its canEqual rejects a
        // plain EventTO, so equality stays symmetric across the subclass.
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        if ((this.severity == null) ? (other.severity != null) : !this.severity.equals((java.lang.Object) other.severity))
            return false;
        if ((this.eventType == null) ? (other.eventType != null) : !this.eventType.equals((java.lang.Object) other.eventType))
            return false;
        if (this.time != other.time) return false;
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = (result * PRIME) + super.hashCode();
        result = (result * PRIME) + ((this.severity == null) ? 0 : this.severity.hashCode());
        result = (result * PRIME) + ((this.eventType == null) ? 0 : this.eventType.hashCode());
        final long $time = this.time;
        // Folds the 64-bit time into 32 bits by XOR of its halves; for time 1L<<32 this term is 1.
        result = (result * PRIME) + (int) ($time ^ ($time >>> 32));
        return result;
    }

    @java.lang.Override
    public boolean isLeaf() {
        // all the object fields are leaf (enums and primitives)
        if (super.isLeaf()) {
            // The nested isLeaf results are not consulted, so the answer depends only on
            // super.isLeaf().
            if (Objects.nonNull(eventType)) {
                eventType.isLeaf();
            }
            if (Objects.nonNull(severity)) {
                severity.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @java.lang.Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // Reads in the order onMessageSent wrote, and each readObject result is assigned to the
        // field's declared type.
        this.eventType = reader.readObject();
        this.severity = reader.readObject();
        this.time = reader.readLong();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "EventTO(super=" + super.toString() + ", severity=" + this.severity + ", eventType=" + this.eventType + ", time=" + this.time + ")";
    }

}
