/*
 * Limit-order validation parameters with no fields beyond the priced-order base. The overrides fix
 * equality to this type, give the base its required canEqual, build merged copies of this type and
 * label toString.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.NodeHandle;

public class LimitOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    public static final LimitOrderValidationParamsTO DEFAULT = new LimitOrderValidationParamsTO();

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof LimitOrderValidationParamsTO;
    }

    @Override
    public LimitOrderValidationParamsTO merge(final NodeHandle nil) {
        // checkComplete runs first; the inherited markIncomplete then copies or deltas every
        // priced and sized field into the new instance.
        checkComplete();
        LimitOrderValidationParamsTO _t = new LimitOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LimitOrderValidationParamsTO)) return false;
        final LimitOrderValidationParamsTO other = (LimitOrderValidationParamsTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Example: a parent hash of 10 gives 59 + 10 = 69.
        int result = PRIME + super.hashCode();
        return result;
    }

    static {
        // Runs once when the class initialises, after DEFAULT is constructed; the result is
        // dropped.
        DEFAULT.isLeaf();
    }

    @Override
    public String toString() {
        return "LimitOrderValidationParamsTO(super=" + super.toString() + ")";
    }
}
