/*
 * Wraps one MarketDepthResultTO as the response payload and routes it through the same lifecycle
 * as the request class. The result is written after the base fields and read back in that same
 * position. merge checks completeness, then fills a new instance through markIncomplete. diff
 * merges another response's result into this one. equals, hashCode, isLeaf and toString each add
 * the single result field to what the base class does.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MarketDepthResponseTO extends BaseTransferObject {
    /**
     * DEFAULT is assigned before the static block runs, because static initialisers run in source
     * order.
     */
    public static final MarketDepthResponseTO DEFAULT = new MarketDepthResponseTO();
    /**
     * Starts as the shared MarketDepthResultTO.DEFAULT reference until a merge, delta copy or
     * received message replaces it.
     */
    public MarketDepthResultTO result = MarketDepthResultTO.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        w.writeObject(this.result);
    }

    @Override
    public void diff(BaseTransferObject o) {
        super.diff(o);
        // o must be a MarketDepthResponseTO for the cast to succeed; its result is passed first to
        // FieldMerger.merge.
        this.result = FieldMerger.merge(((MarketDepthResponseTO)o).result, this.result);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        MarketDepthResponseTO target = (MarketDepthResponseTO)targetNode;
        MarketDepthResponseTO source = (MarketDepthResponseTO)sourceNode;
        // A null source copies this result across unchanged; otherwise the target gets
        // FieldMerger.delta(source.result, this.result).
        target.result = source != null ? FieldMerger.delta(source.result, this.result) : this.result;
    }

    public boolean canEqual(Object other) {
        return other instanceof MarketDepthResponseTO;
    }

    @Override
    public MarketDepthResponseTO merge(NodeHandle source) {
        this.checkComplete();
        MarketDepthResponseTO copy = new MarketDepthResponseTO();
        // The copy starts with the default result, and markIncomplete overwrites it before the
        // copy is returned.
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof MarketDepthResponseTO)) {
            return false;
        } else {
            MarketDepthResponseTO other = (MarketDepthResponseTO)o;
            if(!other.canEqual(this)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else {
                MarketDepthResultTO this$result = this.result;
                MarketDepthResultTO other$result = other.result;
                // Null-safe comparison: two nulls are equal, one null is not, and otherwise the
                // result's equals decides.
                if(this$result == null) {
                    if(other$result == null) {
                        return true;
                    }
                } else if(this$result.equals(other$result)) {
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() of 0 and a result hash of 7, this gives (0 + 59) * 59 + 7
        // = 3488.
        int result = super.hashCode() + 59;
        result = result * 59;
        MarketDepthResultTO $result = this.result;
        result += $result == null?0:$result.hashCode();
        return result;
    }

    @Override
    public boolean isLeaf() {
        if(super.isLeaf()) {
            if(Objects.nonNull(this.result)) {
                // The nested isLeaf result is not used; only the base check decides the return
                // value.
                this.result.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        super.onMessageReceived(r);
        // The cast assumes the next object in the stream is a MarketDepthResultTO; anything else
        // throws ClassCastException.
        this.result = (MarketDepthResultTO)r.readObject();
    }

    @Override
    public String toString() {
        return "MarketDepthResponseTO(super=" + super.toString() + ", result=" + this.result + ")";
    }
}
