/*
 * Abstract base for every order group in this package; it holds the group type and implements its
 * share of the transfer-object protocol. The subclasses here call each counterpart method first,
 * so type is merged, delta-copied, compared, hashed and serialized before their own fields.
 * canEqual is abstract, so each concrete group must decide which objects it can equal.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;

public abstract class OrderGroupTO extends BaseTransferObject {

    /**
     * Starts as OrderGroupTypeEnum.DEFAULT rather than null.
     */
    public OrderGroupTypeEnum type = OrderGroupTypeEnum.DEFAULT;


    public abstract boolean canEqual(Object other);

    @Override
    public void diff(BaseTransferObject nextTx) {
        super.diff(nextTx);
        OrderGroupTO next = (OrderGroupTO) nextTx;
        // The cast requires nextTx to be an OrderGroupTO; type becomes FieldMerger.merge of the
        // newer value and the current one.
        this.type = FieldMerger.merge(next.type, this.type);
    }

    @Override
    public void markIncomplete(NodeHandle prev, NodeHandle dest) {
        super.markIncomplete(prev, dest);
        OrderGroupTO destination = (OrderGroupTO) dest;
        OrderGroupTO previous = (OrderGroupTO) prev;
        // A null prev means a full copy of type; otherwise the destination holds the delta of the
        // previous type against this one.
        destination.type = (previous != null) ? FieldMerger.delta(previous.type, this.type)
                : this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OrderGroupTO))
            return false;
        OrderGroupTO other = (OrderGroupTO) o;
        // Dispatches to the other object's concrete canEqual, so two different group classes
        // compare unequal even though both pass the instanceof check above.
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        Object[] thisFields = {
                this.type
        };
        Object[] otherFields = {
                other.type
        };
        for (int i = 0; i < thisFields.length; i++) {
            if (thisFields[i] == null && otherFields[i] != null
                    || thisFields[i] != null && !thisFields[i].equals(otherFields[i]))
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Seeds the subclasses' hash: each subclass starts from this result plus 59 and folds in
        // its own fields.
        int result = super.hashCode() + 59;
        Object[] fields = {
                this.type
        };
        for (int i = 0; i < fields.length; i++) {
            // null is equal to 0
            int h = fields[i] == null ? 0 : fields[i].hashCode();
            result = result * 59 + h;
        }
        return result;
    }

    @Override
    public boolean isLeaf() {
        boolean res = super.isLeaf();
        if (!res)
            return false;
        // The isLeaf result of type is ignored; the method returns true once the base check
        // passes.
        if (Objects.nonNull(type)) {
            type.isLeaf();
        }
        return true;
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Read first among the group fields, because the subclasses read their own fields only
        // after calling this method.
        type = (OrderGroupTypeEnum) in.readObject();
    }

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(type);
    }

    @Override
    public String toString() {
        return "OrderGroupTO(super=" + super.toString() + ", type=" + this.type + ")";
    }
}
