/*
 * Models a reply that carries one ListTO field named orderGroups, using the same transfer-object
 * protocol as the group classes. diff folds a newer response's list into this one. merge checks
 * completeness and has markIncomplete fill a new response with either this list or its delta
 * against a previous response's list. The list is written after the base fields and read back from
 * the same place, and equality, hashing and toString cover it on top of the base class.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class OrderGroupsResponseTO extends BaseTransferObject {

    /**
     * Starts as whatever ListTO.getEmpty() returns, so a new response has a list rather than null.
     */
    public ListTO orderGroups = ListTO.getEmpty();

    /**
     * Built at class load; its isLeaf result is dropped.
     */
    public static final OrderGroupsResponseTO DEFAULT;

    static {
        DEFAULT = new OrderGroupsResponseTO();
        DEFAULT.isLeaf();
    }


    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        // nextTx must be an OrderGroupsResponseTO or the cast throws; the list becomes
        // FieldMerger.merge of the newer list and the current one.
        OrderGroupsResponseTO next = (OrderGroupsResponseTO) nextTx;
        this.orderGroups = FieldMerger.merge(next.orderGroups, this.orderGroups);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        OrderGroupsResponseTO destination = (OrderGroupsResponseTO) dest;
        OrderGroupsResponseTO previous = (OrderGroupsResponseTO) prev;
        // Without a previous response the destination shares this list reference; with one it
        // holds FieldMerger.delta of the previous list against this one.
        destination.orderGroups = (previous != null) ? FieldMerger.delta(previous.orderGroups,
                this.orderGroups) : this.orderGroups;
    }

    /**
     * equals calls this on the other object, so a subclass that narrows it makes comparisons fail
     * in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof OrderGroupsResponseTO;
    }

    @Override
    public OrderGroupsResponseTO merge(NodeHandle prev) {
        // Completeness is checked before the destination is created and filled.
        checkComplete();
        OrderGroupsResponseTO dest = new OrderGroupsResponseTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OrderGroupsResponseTO))
            return false;
        OrderGroupsResponseTO other = (OrderGroupsResponseTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object[] thisFields = {
                this.orderGroups
        };
        Object[] otherFields = {
                other.orderGroups
        };
        for (int i = 0; i < thisFields.length; i++) {
            // A null list matches only another null list.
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
                this.orderGroups
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            // Example: with super hash 0 and a list hash of 7, result is 59*59+7 = 3488.
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        if (!res)
            return false;
        // The list's isLeaf result does not affect what this method returns.
        if (Objects.nonNull(orderGroups)) orderGroups.isLeaf();
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Must stay in the position onMessageSent writes it; a stream value that is not a ListTO
        // fails the cast.
        orderGroups = (ListTO) in.readObject();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(orderGroups);
    }

    @Override
    public String toString() {
        return "OrderGroupsResponseTO(super=" + super.toString() + ", orderGroups=" + this.orderGroups + ")";
    }
}
