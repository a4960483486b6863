/*
 * A request with no fields of its own, so what it sends, receives, merges and compares is only the
 * base class's state.
 */
package com.fenvetro.mobile.dxplatform.api.studies;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class StudiesRequest extends BaseTransferObject {
    public static final StudiesRequest DEFAULT;

    public boolean canEqual(Object o) {
        return o instanceof StudiesRequest;
    }

    @Override
    public StudiesRequest merge(NodeHandle nodeHandle) {
        this.checkComplete();
        StudiesRequest s = new StudiesRequest();
        // markIncomplete is inherited here, so the copy gets only what the base class fills in.
        this.markIncomplete(nodeHandle, s);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StudiesRequest)) {
            return false;
        }
        StudiesRequest studiesRequest = (StudiesRequest) o;
        return studiesRequest.canEqual(this) && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Same first step the other transfer objects use, 59 plus the base hash, with no fields
        // added after it.
        return 59 + super.hashCode();
    }

    static {
        (DEFAULT = new StudiesRequest()).isLeaf();
    }
}
