/*
 * Models a request with no fields of its own, so everything it carries comes from
 * BaseTransferObject. merge checks completeness and returns a new instance filled by the inherited
 * markIncomplete; equality adds only the two-way canEqual check, and the hash is the base hash
 * plus 59.
 */
package com.fenvetro.mobile.dxplatform.api.order.ordergroups;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class OrderGroupsRequestTO extends BaseTransferObject {
    public static final OrderGroupsRequestTO DEFAULT;

    static {
        DEFAULT = new OrderGroupsRequestTO();
        DEFAULT.isLeaf();
    }

    public boolean canEqual(Object other) {
        return other instanceof OrderGroupsRequestTO;
    }

    @Override
    public OrderGroupsRequestTO merge(NodeHandle prev) {
        checkComplete();
        OrderGroupsRequestTO dest = new OrderGroupsRequestTO();
        markIncomplete(prev, dest);
        return dest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof OrderGroupsRequestTO))
            return false;
        OrderGroupsRequestTO other = (OrderGroupsRequestTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 10 gives 69; there are no fields to fold in.
        int result = super.hashCode();
        return 59 + result;
    }


    @Override
    public String toString() {
        return "OrderGroupsRequestTO(super=" + super.toString() + ")";
    }
}
