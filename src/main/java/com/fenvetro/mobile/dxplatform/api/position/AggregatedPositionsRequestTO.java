/*
 * Builds a request object with no fields of its own, so it inherits the base class's wire
 * handling, diff and markIncomplete unchanged. merge still returns a fresh instance of this type,
 * and equality and hashing depend only on base-class state and the canEqual check.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

public class AggregatedPositionsRequestTO extends BaseTransferObject {

    public static final AggregatedPositionsRequestTO INSTANCE = new AggregatedPositionsRequestTO();

    static {
        // Runs once at class load on the shared instance, and its result is discarded.
        INSTANCE.isLeaf();
    }

    public boolean canEqual(Object o) {
        return o instanceof AggregatedPositionsRequestTO;
    }

    @Override
    public AggregatedPositionsRequestTO merge(NodeHandle base) {
        checkComplete();
        AggregatedPositionsRequestTO patch = new AggregatedPositionsRequestTO();
        markIncomplete(base, patch);
        return patch;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AggregatedPositionsRequestTO)) {
            return false;
        }
        if (!((AggregatedPositionsRequestTO) o).canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The same 59 seed the field-bearing classes use, applied once with no fields to fold in.
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        return "AggregatedPositionsRequestTO(super=" + super.toString() + ")";
    }
}
