/*
 * Wraps one LongListTO, priceIncrements, in the BaseTransferObject life cycle. The field is
 * written to and read from the wire, folded against a base in diff, reduced to a delta in
 * markIncomplete, and exposed through getPriceIncrements. merge checks completeness, then creates
 * a new instance and fills it through markIncomplete. A shared EMPTY instance is created in the
 * static block.
 */
package com.fenvetro.mobile.dxplatform.api.util;

import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class PriceIncrementsTO extends BaseTransferObject {
    
    public static final PriceIncrementsTO EMPTY;
    
    /**
     * Starts as the shared LongListTO.EMPTY rather than null, so getPriceIncrements returns a list
     * reference even on a new instance.
     */
    public LongListTO priceIncrements = LongListTO.EMPTY;
    
    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        out.writeObject(priceIncrements);
    }
    
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        PriceIncrementsTO other = (PriceIncrementsTO) base;
        // The cast runs after super.diff, so a base of another type throws ClassCastException once
        // the superclass has already processed it.
        priceIncrements = FieldMerger.merge(other.priceIncrements, priceIncrements);
    }
    
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        PriceIncrementsTO toTO = (PriceIncrementsTO) to;
        PriceIncrementsTO baseTO = (PriceIncrementsTO) base;
        // A null base copies the reference; any other base stores FieldMerger.delta(base value,
        // own value) in the target.
        toTO.priceIncrements = baseTO != null ? FieldMerger.delta(baseTO.priceIncrements, priceIncrements) : priceIncrements;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof PriceIncrementsTO;
    }
    
    @Override
    public PriceIncrementsTO merge(NodeHandle base) {
        checkComplete();
        PriceIncrementsTO to = new PriceIncrementsTO();
        markIncomplete(base, to);
        return to;
    }
    
    public LongListTO getPriceIncrements() {
        return priceIncrements;
    }
    
    static {
        EMPTY = new PriceIncrementsTO();
        EMPTY.isLeaf();
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PriceIncrementsTO)) {
            return false;
        }
        PriceIncrementsTO other = (PriceIncrementsTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LongListTO this$priceIncrements = priceIncrements;
        LongListTO other$priceIncrements = other.priceIncrements;
        return this$priceIncrements == null ? other$priceIncrements == null : this$priceIncrements.equals(other$priceIncrements);
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // For a super hash h and a list hash p, the result is (59 + h) * 59 + p; a null list
        // contributes 0.
        result = result * PRIME + super.hashCode();
        LongListTO $priceIncrements = priceIncrements;
        result = result * PRIME + ($priceIncrements == null ? 0 : $priceIncrements.hashCode());
        return result;
    }
    
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The nested isLeaf call runs only when super.isLeaf() is true, and its return value
            // is not used.
            if (Objects.nonNull(priceIncrements)) priceIncrements.isLeaf();
            return true;
        }
        return false;
    }
    
    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        // Reads the single field that onMessageSent wrote; the cast throws ClassCastException if
        // another type arrives.
        priceIncrements = (LongListTO) in.readObject();
    }
    
    @Override
    public String toString() {
        return "PriceIncrementsTO(super=" + super.toString() + ", priceIncrements=" + priceIncrements + ")";
    }
}
