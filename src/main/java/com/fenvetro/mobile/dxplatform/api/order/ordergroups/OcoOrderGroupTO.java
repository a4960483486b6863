/*
 * Holds an order group of exactly two linked orders, ocoOrder1 and ocoOrder2, and is itself the
 * type of a field in IfThenOcoOrderGroupTO. diff merges a newer instance's two orders into this
 * one. merge checks completeness and then has markIncomplete fill a fresh instance with either
 * this object's orders or their deltas against a previous instance. Both orders are written after
 * the base fields, first ocoOrder1 then ocoOrder2, and read back in the same order; the two slots
 * are compared and hashed by position.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class OcoOrderGroupTO extends OrderGroupTO {

    /*
     * 2 linked OCO orders
     */
    public OrderTO ocoOrder1 = OrderTO.DEFAULT;
    /**
     * Both slots start as the shared OrderTO.DEFAULT instance.
     */
    public OrderTO ocoOrder2 = OrderTO.DEFAULT;


    /**
     * Created once at class load, with isLeaf called on it and its result discarded.
     */
    public static final OcoOrderGroupTO DEFAULT;

    static {
        DEFAULT = new OcoOrderGroupTO();
        DEFAULT.isLeaf();
    }

    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        // Fails with ClassCastException unless nextTx is an OcoOrderGroupTO; each slot is merged
        // independently with the newer value passed first.
        OcoOrderGroupTO next = (OcoOrderGroupTO) nextTx;
        this.ocoOrder1 = FieldMerger.merge(next.ocoOrder1, this.ocoOrder1);
        this.ocoOrder2 = FieldMerger.merge(next.ocoOrder2, this.ocoOrder2);

    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        OcoOrderGroupTO destination = (OcoOrderGroupTO) dest;
        OcoOrderGroupTO previous = (OcoOrderGroupTO) prev;
        // Each slot is handled on its own: copied by reference when there is no previous group,
        // otherwise replaced by the delta of the previous slot against the current one.
        destination.ocoOrder1 = (previous != null) ? FieldMerger.delta(
                previous.ocoOrder1, this.ocoOrder1) : this.ocoOrder1;
        destination.ocoOrder2 = (previous != null) ? FieldMerger.delta(
                previous.ocoOrder2, this.ocoOrder2) : this.ocoOrder2;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof OcoOrderGroupTO;
    }

    @Override
    public OcoOrderGroupTO merge(NodeHandle prev) {
        // checkComplete runs before the new instance exists, so a failure there leaves nothing
        // half-built.
        checkComplete();
        OcoOrderGroupTO dest = new OcoOrderGroupTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OcoOrderGroupTO))
            return false;
        OcoOrderGroupTO other = (OcoOrderGroupTO) o;
        // Both directions must accept, so a subclass that narrows canEqual never equals a plain
        // instance.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object[] thisFields = {
                this.ocoOrder1, this.ocoOrder2
        };
        Object[] otherFields = {
                other.ocoOrder1, other.ocoOrder2
        };
        for (int i = 0; i < thisFields.length; i++) {
            // Slots are matched by position, so two groups holding the same two different orders
            // in swapped slots are unequal.
            if (thisFields[i] == null && otherFields[i] != null
                    || thisFields[i] != null && !thisFields[i].equals(otherFields[i]))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        Object[] fields = {
                this.ocoOrder1, this.ocoOrder2
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            // Order of fields matters: with super hash 0, hashes 2 then 3 give 205500, while 3
            // then 2 give 3484*59+2 = 205558.
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        // When the base check fails, neither order is visited.
        if (!res)
            return false;
        // The isLeaf results of the two orders are ignored.
        if (Objects.nonNull(ocoOrder1)) {
            ocoOrder1.isLeaf();
        }
        if (Objects.nonNull(ocoOrder2)) {
            ocoOrder2.isLeaf();
        }
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Reads ocoOrder1 before ocoOrder2, matching the write order in onMessageSent.
        ocoOrder1 = (OrderTO) in.readObject();
        ocoOrder2 = (OrderTO) in.readObject();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(ocoOrder1);
        out.writeObject(ocoOrder2);
    }


    @Override
    public String toString() {
        return "OcoOrderGroupTO(super=" + super.toString() + ", ocoOrder1=" + this.ocoOrder1 + ", ocoOrder2=" + this.ocoOrder2 + ")";
    }
}
