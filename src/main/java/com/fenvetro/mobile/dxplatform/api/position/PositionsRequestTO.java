/*
 * Carries a request for positions with no fields of its own, so merge, equals, hashCode and
 * toString depend only on base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class PositionsRequestTO extends BaseTransferObject {

    /**
     * Shared instance, run through isLeaf once at class load.
     */
    public static final PositionsRequestTO INSTANCE = new PositionsRequestTO();

    static {
        INSTANCE.isLeaf();
    }

    public boolean canEqual(Object other) {
        return other instanceof PositionsRequestTO;
    }

    @Override
    public PositionsRequestTO merge(NodeHandle basis) {
        // As in PositionTO, checkComplete runs first and markIncomplete then fills the fresh
        // instance, here with base-class state only.
        checkComplete();
        PositionsRequestTO result = new PositionsRequestTO();
        markIncomplete(basis, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PositionsRequestTO)) {
            return false;
        }
        if (!((PositionsRequestTO) o).canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds 59 to the base hash, the same starting step PositionTO takes before mixing in its
        // fields.
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        return "PositionsRequestTO(super=" + super.toString() + ")";
    }
}
