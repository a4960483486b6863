/*
 * A request object with no fields of its own: its equality, hash and wire form come from
 * BaseTransferObject, and merge fills its copy only through the inherited markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.alert;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class AlertsRequestTO extends BaseTransferObject {

    public static final AlertsRequestTO DEFAULT_INSTANCE = new AlertsRequestTO();

    static {
        DEFAULT_INSTANCE.isLeaf();
    }

    public boolean canEqual(final Object other) {
        return other instanceof AlertsRequestTO;
    }

    @Override
    public AlertsRequestTO merge(final NodeHandle base) {
        checkComplete();
        // The new copy holds no state of its own; whatever it receives comes from the inherited
        // markIncomplete.
        final AlertsRequestTO copy = new AlertsRequestTO();
        markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AlertsRequestTO)) {
            return false;
        }
        final AlertsRequestTO other = (AlertsRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // With no fields, the hash is just 59 plus the base hash, which matches equals deferring
        // entirely to the base.
        int result = PRIME + super.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AlertsRequestTO(super=" + super.toString() + ")";
    }

}
