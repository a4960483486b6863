/*
 * Holds an order group that wraps just one order, the simplest of the group classes here. diff
 * merges a newer instance's order into this one. merge checks completeness and then has
 * markIncomplete fill a new instance with either this order or its delta against a previous
 * group's order. The order is written right after the base fields and read back from the same
 * place, and equality, hashing and printing cover it on top of the inherited type.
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

public class SingleOrderGroupTO extends OrderGroupTO {

    /**
     * Starts as the shared OrderTO.DEFAULT instance.
     */
    public OrderTO order = OrderTO.DEFAULT;

    /**
     * Created at class load; the isLeaf call's result is discarded.
     */
    public static final SingleOrderGroupTO DEFAULT;

    static {
        DEFAULT = new SingleOrderGroupTO();
        DEFAULT.isLeaf();
    }

    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        // The cast throws ClassCastException unless nextTx is a SingleOrderGroupTO; order becomes
        // FieldMerger.merge of the newer and current values.
        SingleOrderGroupTO next = (SingleOrderGroupTO) nextTx;
        this.order = FieldMerger.merge(next.order, this.order);

    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        SingleOrderGroupTO destination = (SingleOrderGroupTO) dest;
        SingleOrderGroupTO previous = (SingleOrderGroupTO) prev;
        // A null prev copies the order reference; otherwise the destination gets the delta of the
        // previous order against this one.
        destination.order = (previous != null) ? FieldMerger.delta(previous.order,
                this.order) : this.order;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof SingleOrderGroupTO;
    }

    @Override
    public SingleOrderGroupTO merge(NodeHandle prev) {
        // checkComplete runs first; the new instance is then filled by markIncomplete.
        checkComplete();
        SingleOrderGroupTO dest = new SingleOrderGroupTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SingleOrderGroupTO))
            return false;
        SingleOrderGroupTO other = (SingleOrderGroupTO) o;
        // Requires the other side to accept this object too, keeping equals symmetric.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object[] thisFields = {
                this.order
        };
        Object[] otherFields = {
                other.order
        };
        for (int i = 0; i < thisFields.length; i++) {
            // A null order equals only another null order.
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
                this.order
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            // Example: with super hash 0 and a null order, counted as 0, result is 59*59+0 = 3481.
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        if (!res)
            return false;
        // The order's isLeaf result is ignored.
        if (Objects.nonNull(order)) order.isLeaf();
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Read right after the base fields, matching onMessageSent; a non-OrderTO value throws on
        // the cast.
        order = (OrderTO) in.readObject();

    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(order);
    }

    @Override
    public String toString() {
        // Wraps the base class's toString, so the type field appears inside the super part.
        return "SingleOrderGroupTO(super=" + super.toString() + ", order=" + this.order + ")";
    }
}
