/*
 * A request transfer object with no fields of its own; equality, hashing and string form rely
 * entirely on the superclass, and a single shared DEFAULT instance is prepared at class load.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class OrdersRequestTO extends BaseTransferObject {
    public static final OrdersRequestTO DEFAULT = new OrdersRequestTO();

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public OrdersRequestTO merge(final NodeHandle nodeHandle) {
        this.checkComplete();
        OrdersRequestTO result = new OrdersRequestTO();
        this.markIncomplete(nodeHandle, result);
        return result;
    }

    public boolean canEqual(final Object other) {
        return other instanceof OrdersRequestTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrdersRequestTO)) return false;
        final OrdersRequestTO other = (OrdersRequestTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = PRIME + super.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "OrdersRequestTO(super=" + super.toString() + ")";
    }
}
