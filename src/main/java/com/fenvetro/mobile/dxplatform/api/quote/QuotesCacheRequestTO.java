/*
 * Declares no fields and no wire methods of its own, so sending, reading, equality and hashing
 * rest on BaseTransferObject, with merge building a new instance.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import app.core.NodeHandle;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class QuotesCacheRequestTO extends BaseTransferObject {
    public static final QuotesCacheRequestTO EMPTY = new QuotesCacheRequestTO();

    static {
        EMPTY.isLeaf();
    }

    /**
     * Runs checkComplete, then has the inherited markIncomplete fill a new instance from this one
     * and base.
     */
    @Override
    public QuotesCacheRequestTO merge(NodeHandle base) {
        this.checkComplete();
        QuotesCacheRequestTO copy = new QuotesCacheRequestTO();
        this.markIncomplete(base, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesCacheRequestTO)) {
            return false;
        } else {
            QuotesCacheRequestTO other = (QuotesCacheRequestTO) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                return super.equals(o);
            }
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesCacheRequestTO;
    }

    /**
     * The added 59 only offsets the base hash, since no fields of its own are mixed in; a base
     * hash of 7 gives 66.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result + 59;
        return result;
    }

    @Override
    public String toString() {
        return "QuotesCacheRequestTO(super=" + super.toString() + ")";
    }
}
