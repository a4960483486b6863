package com.fenvetro.mobile.dxplatform.api.events.alert;

import com.fenvetro.mobile.dxplatform.api.alert.AlertTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import lombok.Getter;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AlertEventTO extends EventTO {

    public final static AlertEventTO instance = new AlertEventTO();

    static {
        instance.isLeaf();
    }
    @Getter
    public AlertEventTypeEnum eventSubType = AlertEventTypeEnum.DEFAULT;

    @Getter
    public AlertTO alertTO = AlertTO.DEFAULT_INSTANCE;
    public ErrorTO errorTO = ErrorTO.EMPTY;


    @Override
    public void onMessageSent(DataWriter writer) throws IOException {
        super.onMessageSent(writer);
        writer.writeObject(alertTO);
        writer.writeObject(errorTO);
        writer.writeObject(eventSubType);
    }

    @Override
    public void diff(BaseTransferObject model) {
        super.diff(model);
        AlertEventTO to = (AlertEventTO) model;
        alertTO = FieldMerger.merge(to.alertTO, alertTO);
        errorTO = FieldMerger.merge(to.errorTO, errorTO);
        eventSubType = FieldMerger.merge(to.eventSubType, eventSubType);
    }

    @Override
    public void markIncomplete(NodeHandle mergeTo, NodeHandle fillBy) {
        super.markIncomplete(mergeTo, fillBy);
        AlertEventTO fill = (AlertEventTO) fillBy;
        AlertEventTO merge = (AlertEventTO) mergeTo;
        fill.alertTO = merge != null ? FieldMerger.delta(merge.alertTO, alertTO) : alertTO;
        fill.errorTO = merge != null ? FieldMerger.delta(merge.errorTO, errorTO) : errorTO;
        fill.eventSubType = merge != null ? FieldMerger.delta(merge.eventSubType, eventSubType) : eventSubType;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof AlertEventTO;
    }

    @java.lang.Override
    public AlertEventTO merge(NodeHandle mergeTo) {
        this.checkComplete();
        AlertEventTO fillTo = new AlertEventTO();
        markIncomplete(mergeTo, fillTo);
        return fillTo;
    }

    @lombok.Generated
    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof AlertEventTO)) return false;
        final AlertEventTO other = (AlertEventTO) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        if (!super.equals(o)) return false;
        if ((this.eventSubType == null) ? (other.eventSubType != null) : !this.eventSubType.equals((java.lang.Object) other.eventSubType))
            return false;
        if ((this.alertTO == null) ? (other.alertTO != null) : !this.alertTO.equals((java.lang.Object) other.alertTO))
            return false;
        if ((this.errorTO == null) ? (other.errorTO != null) : !this.errorTO.equals((java.lang.Object) other.errorTO))
            return false;
        return true;
    }

    @lombok.Generated
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = (result * PRIME) + super.hashCode();
        result = (result * PRIME) + ((this.eventSubType == null) ? 0 : this.eventSubType.hashCode());
        result = (result * PRIME) + ((this.alertTO == null) ? 0 : this.alertTO.hashCode());
        result = (result * PRIME) + ((this.errorTO == null) ? 0 : this.errorTO.hashCode());
        return result;
    }

    @java.lang.Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(alertTO)) {
                alertTO.isLeaf();
            }
            if (Objects.nonNull(errorTO)) {
                errorTO.isLeaf();
            }
            if (Objects.nonNull(eventSubType)) {
                eventSubType.isLeaf();
            }
            return true;
        } else {
            return false;
        }
    }

    @java.lang.Override
    public void onMessageReceived(DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.alertTO = reader.readObject();
        this.errorTO = reader.readObject();
        this.eventSubType = reader.readObject();
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "AlertEventTO(super=" + super.toString() + ", eventSubType=" + this.eventSubType + ", alertTO=" + this.alertTO + ", errorTO=" + this.errorTO + ")";
    }

}
