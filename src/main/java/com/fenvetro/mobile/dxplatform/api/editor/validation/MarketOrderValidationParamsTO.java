/*
 * Market-order validation parameters that add nothing to the priced-order base. The overrides only
 * supply the abstract canEqual, restrict equality to this type, create merged copies of this type
 * and name the type in toString.
 */
package com.fenvetro.mobile.dxplatform.api.editor.validation;

import app.core.NodeHandle;

public class MarketOrderValidationParamsTO extends PricedOrderValidationParamsTO {
    public static final MarketOrderValidationParamsTO DEFAULT = new MarketOrderValidationParamsTO();

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof MarketOrderValidationParamsTO;
    }

    @Override
    public MarketOrderValidationParamsTO merge(final NodeHandle nil) {
        // checkComplete comes first; all field copying into the new instance is done by the
        // inherited markIncomplete.
        checkComplete();
        MarketOrderValidationParamsTO _t = new MarketOrderValidationParamsTO();
        markIncomplete(nil, _t);
        return _t;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MarketOrderValidationParamsTO)) return false;
        final MarketOrderValidationParamsTO other = (MarketOrderValidationParamsTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Example: if the parent hash is 10, this returns 69.
        int result = PRIME + super.hashCode();
        return result;
    }

    static {
        // Executed once at class initialisation, after DEFAULT has been built; the boolean is
        // ignored.
        DEFAULT.isLeaf();
    }

    @Override
    public String toString() {
        return "MarketOrderValidationParamsTO(super=" + super.toString() + ")";
    }
}
