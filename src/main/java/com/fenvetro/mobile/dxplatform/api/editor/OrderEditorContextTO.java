/*
 * Holds three id strings (a reference order id, a trigger order id and a protected position id),
 * all defaulting to empty strings, and moves them through DataWriter and DataReader. Setters call
 * checkMutable, store the value via requireValue and then call isLeaf; refresh calls isLeaf alone.
 * diff and markIncomplete merge each string, or turn it into a delta, against a base, and merge
 * builds a fresh copy after checkComplete.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderEditorContextTO extends BaseTransferObject {

    public final static OrderEditorContextTO INSTANCE;
    public String refOrderId = "";
    public String triggerOrderId = "";
    public String protectPositionId = "";

    static {
        INSTANCE = new OrderEditorContextTO();
        INSTANCE.isLeaf();
    }

    @Override
    public void onMessageSent(final DataWriter rn) throws IOException {
        super.onMessageSent(rn);
        // The write order is protectPositionId, refOrderId, triggerOrderId, and onMessageReceived
        // reads in the same order, so a field added or moved must change in both places.
        rn.writeString(this.protectPositionId);
        rn.writeString(this.refOrderId);
        rn.writeString(this.triggerOrderId);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        final OrderEditorContextTO other = ((OrderEditorContextTO) base);
        this.protectPositionId = FieldMerger.merge(other.protectPositionId, this.protectPositionId);
        this.refOrderId = FieldMerger.merge(other.refOrderId, this.refOrderId);
        this.triggerOrderId = FieldMerger.merge(other.triggerOrderId, this.triggerOrderId);
    }

    @Override
    public void markIncomplete(NodeHandle nodeHandle, NodeHandle mergedTO) {
        super.markIncomplete(nodeHandle, mergedTO);
        final OrderEditorContextTO merged = (OrderEditorContextTO) mergedTO;
        final OrderEditorContextTO base = (OrderEditorContextTO) nodeHandle;
        // Each of the three strings gets the same treatment: a delta against the base when one is
        // given, otherwise this object's value as is.
        merged.protectPositionId = base != null ? FieldMerger.delta(base.protectPositionId, this.protectPositionId) : this.protectPositionId;
        merged.refOrderId = base != null ? FieldMerger.delta(base.refOrderId, this.refOrderId) : this.refOrderId;
        merged.triggerOrderId = base != null ? FieldMerger.delta(base.triggerOrderId, this.triggerOrderId) : this.triggerOrderId;
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderEditorContextTO;
    }

    @Override
    public OrderEditorContextTO merge(final NodeHandle nodeHandle) {
        checkComplete();
        final OrderEditorContextTO merged = new OrderEditorContextTO();
        markIncomplete(nodeHandle, merged);
        return merged;

    }

    /**
     * This is the same field as getProtectPositionId; both names read protectPositionId.
     */
    public String getPositionId() {
        return this.protectPositionId;
    }

    public String getProtectPositionId() {
        return this.protectPositionId;
    }

    public String getRefOrderId() {
        return this.refOrderId;
    }

    public boolean hasProtectPosition() {
        // Returns true for any non-empty id, so the default "" gives false; a null id would throw
        // NullPointerException from length().
        return getProtectPositionId().length() > 0;
    }

    /**
     * isLeaf is called after the field changes, as in setRefOrderId; code that edits the public
     * fields directly can call refresh to get the same step.
     */
    public void setProtectPositionId(String positionId) {
        checkMutable();
        this.protectPositionId = requireValue(positionId);
        isLeaf();
    }

    public void refresh() {
        isLeaf();
    }

    public void setRefOrderId(String orderId) {
        checkMutable();
        this.refOrderId = requireValue(orderId);
        isLeaf();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OrderEditorContextTO)) {
            return false;
        }
        final OrderEditorContextTO other = (OrderEditorContextTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        // Fields are compared with null-safe equals in the order refOrderId, triggerOrderId,
        // protectPositionId, and hashCode folds them in the same order.
        if (this.refOrderId == null ? other.refOrderId != null : !this.refOrderId.equals(other.refOrderId)) {
            return false;
        }
        if (this.triggerOrderId == null ? other.triggerOrderId != null : !this.triggerOrderId.equals(other.triggerOrderId)) {
            return false;
        }
        if (this.protectPositionId == null ? other.protectPositionId != null : !this.protectPositionId.equals(other.protectPositionId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With all three strings empty, each "".hashCode() is 0, so the result becomes
        // (super.hashCode() + 59) * 59 * 59 * 59.
        int result = super.hashCode() + 59;
        result = result * 59 + (this.refOrderId == null ? 0 : this.refOrderId.hashCode());
        result = result * 59 + (this.triggerOrderId == null ? 0 : this.triggerOrderId.hashCode());
        return result * 59 + (this.protectPositionId == null ? 0 : this.protectPositionId.hashCode());
    }

    @Override
    public void onMessageReceived(final DataReader reader) throws IOException {
        super.onMessageReceived(reader);
        // These reads mirror onMessageSent: protectPositionId first, then refOrderId, then
        // triggerOrderId.
        this.protectPositionId = reader.readString();
        this.refOrderId = reader.readString();
        this.triggerOrderId = reader.readString();
    }

    @Override
    public String toString() {
        return "OrderEditorContextTO(super=" + super.toString() + ", refOrderId=" + this.refOrderId
                + ", triggerOrderId=" + this.triggerOrderId + ", protectPositionId=" + this.protectPositionId + ")";
    }
}
