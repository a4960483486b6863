/*
 * Holds a cancel request made of an order id and a cancel-all flag, writes and reads it through
 * DataWriter and DataReader, and builds delta copies against a base object. cancelOrder and
 * setCancelOrderId change fields after checkMutable. merge calls checkComplete and then lets
 * markIncomplete fill a fresh object. A shared INSTANCE is built and passed through isLeaf once
 * when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderCancelRequest extends BaseTransferObject {

    public final static OrderCancelRequest INSTANCE;
    public String cancelOrderId = "";
    public boolean cancelAll;

    static {
        INSTANCE = new OrderCancelRequest();
        INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter rn) throws IOException {
        super.onMessageSent(rn);
        // cancelAll goes out before cancelOrderId, and onMessageReceived reads them back in this
        // same order, so the two methods must change together.
        rn.writeBoolean(this.cancelAll);
        rn.writeString(this.cancelOrderId);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        final OrderCancelRequest other = ((OrderCancelRequest) base);
        // Only cancelOrderId is passed through FieldMerger.merge; cancelAll keeps this object's
        // own value.
        this.cancelOrderId = FieldMerger.merge(other.cancelOrderId, this.cancelOrderId);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle mergedTO) {
        super.markIncomplete(nodeHandle, mergedTO);
        final OrderCancelRequest merged = (OrderCancelRequest) mergedTO;
        final OrderCancelRequest base = (OrderCancelRequest) nodeHandle;
        // cancelAll is copied as is. cancelOrderId becomes a delta against the base, or this
        // object's value unchanged when no base is given.
        merged.cancelAll = this.cancelAll;
        merged.cancelOrderId = base != null ? FieldMerger.delta(base.cancelOrderId, this.cancelOrderId) : this.cancelOrderId;
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderCancelRequest;
    }

    @Override
    public OrderCancelRequest merge(final NodeHandle nodeHandle) {
        checkComplete();
        final OrderCancelRequest merged = new OrderCancelRequest();
        markIncomplete(nodeHandle, merged);
        return merged;

    }

    public void cancelOrder(String orderId) {
        checkMutable();
        this.cancelOrderId = requireValue(orderId);
        // Naming one order also sets cancelAll back to false; setCancelOrderId below leaves the
        // flag alone and skips isLeaf.
        this.cancelAll = false;
        isLeaf();
    }

    public void setCancelOrderId(String orderId) {
        checkMutable();
        this.cancelOrderId = requireValue(orderId);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderCancelRequest)) {
            return false;
        }
        final OrderCancelRequest other = (OrderCancelRequest) o;
        // canEqual is asked of the other side, so a subclass that narrows canEqual cannot be equal
        // to a plain OrderCancelRequest in one direction only.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        if (this.cancelOrderId == null ? other.cancelOrderId != null : !this.cancelOrderId.equals(other.cancelOrderId)) {
            return false;
        }
        return this.cancelAll == other.cancelAll;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.cancelOrderId == null ? 0 : this.cancelOrderId.hashCode());
        // The flag adds 79 when true and 97 when false, so two requests that differ only in
        // cancelAll get different hashes.
        return result * 59 + (this.cancelAll ? 79 : 97);
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        this.cancelAll = reader.readBoolean();
        this.cancelOrderId = reader.readString();
    }

    @Override
    public String toString() {
        return "OrderCancelRequest(super=" + super.toString() + ", cancelOrderId=" + this.cancelOrderId
                + ", cancelAll=" + this.cancelAll + ")";
    }
}
