/*
 * Holds an order group made of one triggering order and a nested OCO group, and carries it through
 * the transfer-object protocol of its base class. diff folds a newer instance into this one field
 * by field. merge checks completeness and then builds a fresh instance, which markIncomplete fills
 * from this one, either as-is or as a delta against a previous instance. Serialization handles the
 * inherited fields first, then ifOrder, then ocoOrderGroup, so the read and write methods must
 * stay in step.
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

public class IfThenOcoOrderGroupTO extends OrderGroupTO {

    /*
     * Order that triggers the others
     */
    public OrderTO ifOrder = OrderTO.DEFAULT;

    /*
     * Linked OCO orders
     */
    public OcoOrderGroupTO ocoOrderGroup = OcoOrderGroupTO.DEFAULT;


    /**
     * Built once when the class loads; isLeaf is called on it and the boolean it returns is
     * dropped.
     */
    public static final IfThenOcoOrderGroupTO DEFAULT;

    static {
        DEFAULT = new IfThenOcoOrderGroupTO();
        DEFAULT.isLeaf();
    }

    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        // The cast assumes nextTx is of this same class, and any other type throws
        // ClassCastException; each field then becomes FieldMerger.merge of the newer value and the
        // current one, after super.diff has handled type.
        IfThenOcoOrderGroupTO next = (IfThenOcoOrderGroupTO) nextTx;
        this.ifOrder = FieldMerger.merge(next.ifOrder, this.ifOrder);
        this.ocoOrderGroup = FieldMerger.merge(next.ocoOrderGroup, this.ocoOrderGroup);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        IfThenOcoOrderGroupTO destination = (IfThenOcoOrderGroupTO) dest;
        IfThenOcoOrderGroupTO previous = (IfThenOcoOrderGroupTO) prev;
        // With no previous instance the destination takes this object's field directly; otherwise
        // it gets FieldMerger.delta with the previous value first and the current value second.
        destination.ifOrder = (previous != null) ? FieldMerger.delta(previous.ifOrder, this.ifOrder) :
                this.ifOrder;
        destination.ocoOrderGroup = (previous != null) ? FieldMerger.delta(
                        previous.ocoOrderGroup, this.ocoOrderGroup) : this.ocoOrderGroup;
    }

    @Override
    public boolean canEqual(Object other) {
        return other instanceof IfThenOcoOrderGroupTO;
    }

    @Override
    public IfThenOcoOrderGroupTO merge(NodeHandle prev) {
        // checkComplete runs before anything is built; then markIncomplete fills the new instance
        // from this one and prev.
        checkComplete();
        IfThenOcoOrderGroupTO dest = new IfThenOcoOrderGroupTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof IfThenOcoOrderGroupTO))
            return false;
        IfThenOcoOrderGroupTO other = (IfThenOcoOrderGroupTO) o;
        // Asking the other object's canEqual keeps equality symmetric when one side is a subclass
        // that narrows canEqual.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;

        Object[] thisFields = {
                this.ifOrder, this.ocoOrderGroup
        };
        Object[] otherFields = {
                other.ifOrder, other.ocoOrderGroup
        };
        for (int i = 0; i < thisFields.length; i++) {
            // Two nulls match, and a null against a non-null fails; the second clause relies on
            // the field's own equals for the non-null side.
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
                this.ifOrder, this.ocoOrderGroup
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            // Example: with super.hashCode() equal to 0 and field hashes 2 and 3, result goes 59,
            // then 59*59+2 = 3483, then 3483*59+3 = 205500; larger values wrap around in int
            // arithmetic.
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        // If the base reports false, the children are not visited.
        if (!res)
            return false;
        // The children's isLeaf results are ignored, so only the base result decides what this
        // returns.
        if (Objects.nonNull(ifOrder)) ifOrder.isLeaf();
        if (Objects.nonNull(ocoOrderGroup)) ocoOrderGroup.isLeaf();
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Reads must follow the order onMessageSent writes, and a stream object of another type
        // fails the cast.
        ifOrder = (OrderTO) in.readObject();
        ocoOrderGroup = (OcoOrderGroupTO) in.readObject();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(ifOrder);
        out.writeObject(ocoOrderGroup);
    }

    @Override
    public String toString() {
        return "IfThenOcoOrderGroupTO(super=" + super.toString() + ", ifOrder=" + this.ifOrder + ", ocoOrderGroup=" + this.ocoOrderGroup + ")";
    }
}
