/*
 * A request message with no fields of its own. Merging, equality, hashing and text output all go
 * through BaseTransferObject, and this class adds only its type check.
 */
package com.fenvetro.mobile.dxplatform.api.user;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;

@Deprecated
public class StatementsRequestTO extends BaseTransferObject {
    public static final StatementsRequestTO defaultInstance = new StatementsRequestTO();

    static {
        // isLeaf is called only for its effect on the shared instance. The boolean it returns is
        // dropped.
        defaultInstance.isLeaf();
    }

    /**
     * equals asks the other object's canEqual, so two objects are equal only when each accepts the
     * other's type.
     */
    public boolean canEqual(Object o) {
        return o instanceof StatementsRequestTO;
    }

    @Override
    public StatementsRequestTO merge(NodeHandle previous) {
        // checkComplete runs before anything else. markIncomplete then fills a new instance
        // against previous.
        checkComplete();
        StatementsRequestTO result = new StatementsRequestTO();
        markIncomplete(previous, result);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StatementsRequestTO)) {
            return false;
        }
        if (!((StatementsRequestTO) o).canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // There are no fields to mix in, so the result is the base hash plus 59. A base hash of 0
        // gives 59.
        return 59 + super.hashCode();
    }

    @Override
    public String toString() {
        return "StatementsRequestTO(super=" + super.toString() + ")";
    }
}
