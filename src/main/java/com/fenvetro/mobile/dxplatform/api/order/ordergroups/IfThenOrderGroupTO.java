/*
 * Holds an order group of one triggering order plus a ListTO of follow-on orders, using the same
 * transfer-object protocol as the other groups in this package. diff folds a newer instance in
 * field by field. merge checks completeness and returns a new instance, which markIncomplete fills
 * either with this object's values or with deltas against a previous instance. onMessageSent
 * writes the base fields, then ifOrder, then thenOrders, and onMessageReceived reads them back in
 * that exact order.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public class IfThenOrderGroupTO extends OrderGroupTO {

    /**
     * Order that triggers the others.
     */
    public OrderTO ifOrder = OrderTO.DEFAULT;

    /*
     * Linked IfThen orders
     */
    public ListTO thenOrders = ListTO.getEmpty();


    /**
     * Created when the class loads; the isLeaf call's boolean result is discarded.
     */
    public static final IfThenOrderGroupTO DEFAULT;

    static {
        DEFAULT = new IfThenOrderGroupTO();
        DEFAULT.isLeaf();
    }

    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        // Throws ClassCastException if nextTx is another class; after super.diff merges type, each
        // field takes FieldMerger.merge of the newer value and this one.
        IfThenOrderGroupTO next = (IfThenOrderGroupTO) nextTx;
        this.ifOrder = FieldMerger.merge(next.ifOrder, this.ifOrder);
        this.thenOrders = FieldMerger.merge(next.thenOrders, this.thenOrders);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        IfThenOrderGroupTO destination = (IfThenOrderGroupTO) dest;
        IfThenOrderGroupTO previous = (IfThenOrderGroupTO) prev;
        destination.ifOrder = (previous != null) ? FieldMerger.delta(
                previous.ifOrder, this.ifOrder) : this.ifOrder;
        // The delta is taken between the previous and current list objects as wholes; with no
        // previous instance the list reference is passed over as-is.
        destination.thenOrders = (previous != null) ? FieldMerger.delta(previous.thenOrders,
                this.thenOrders) : this.thenOrders;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof IfThenOrderGroupTO;
    }

    @Override
    public IfThenOrderGroupTO merge(NodeHandle prev) {
        // Completeness is checked first, and only then is the new instance created and filled.
        checkComplete();
        IfThenOrderGroupTO dest = new IfThenOrderGroupTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof IfThenOrderGroupTO))
            return false;
        IfThenOrderGroupTO other = (IfThenOrderGroupTO) o;
        // The reverse canEqual check makes a narrower subclass on either side compare unequal.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object[] thisFields = {
                this.ifOrder, this.thenOrders
        };
        Object[] otherFields = {
                other.ifOrder, other.thenOrders
        };
        for (int i = 0; i < thisFields.length; i++) {
            // Two null fields count as equal; a null on one side only makes the objects unequal.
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
                this.ifOrder, this.thenOrders
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            // Example: super hash 1, a null ifOrder (counted as 0) and a list hash of 5 give 60,
            // then 60*59+0 = 3540, then 3540*59+5 = 208865.
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        if (!res)
            return false;
        if (Objects.nonNull(ifOrder)) ifOrder.isLeaf();
        // The list's own isLeaf result is not used; the return value is decided by the base check
        // alone.
        if (Objects.nonNull(thenOrders)) thenOrders.isLeaf();
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        ifOrder = (OrderTO) in.readObject();
        // The list is read second, matching onMessageSent; a stream value that is not a ListTO
        // throws on the cast.
        thenOrders = (ListTO) in.readObject();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(ifOrder);
        out.writeObject(thenOrders);
    }

    @Override
    public String toString() {
        // Nests the base class's toString inside this one, so the output grows one level per
        // class.
        return "IfThenOrderGroupTO(super=" + super.toString() + ", ifOrder=" + this.ifOrder + ", thenOrders=" + this.thenOrders + ")";
    }
}
