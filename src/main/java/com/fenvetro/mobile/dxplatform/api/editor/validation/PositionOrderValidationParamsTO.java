/*
 * Position-order validation parameters with no fields of their own on top of the priced-order
 * base. The overrides only implement canEqual, limit equality to this type, create merged copies
 * of this type and label toString.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.NodeHandle;

public class PositionOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    public static final PositionOrderValidationParamsTO DEFAULT = new PositionOrderValidationParamsTO();

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof PositionOrderValidationParamsTO;
    }

    @Override
    public PositionOrderValidationParamsTO merge(final NodeHandle nil) {
        // checkComplete runs first; the inherited markIncomplete then fills every priced and sized
        // field of the new instance.
        checkComplete();
        PositionOrderValidationParamsTO _t = new PositionOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PositionOrderValidationParamsTO)) return false;
        final PositionOrderValidationParamsTO other = (PositionOrderValidationParamsTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Example: a parent hash of 10 yields 69.
        int result = PRIME + super.hashCode();
        return result;
    }

    static {
        // Runs once at class initialisation, after DEFAULT is constructed; its return value is
        // discarded.
        DEFAULT.isLeaf();
    }

    @Override
    public String toString() {
        return "PositionOrderValidationParamsTO(super=" + super.toString() + ")";
    }
}
