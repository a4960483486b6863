/*
 * Carries one instrument in a market-depth request and plugs it into the base class's
 * transfer-object lifecycle. onMessageSent and onMessageReceived write and read the instrument
 * after the base fields, so the two must keep the same order. merge builds a copy by calling
 * checkComplete and then markIncomplete into a fresh instance. diff folds another request's
 * instrument into this one. equals, hashCode and isLeaf extend the base-class behaviour with that
 * single field.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MarketDepthRequestTO extends BaseTransferObject {
    /**
     * Static initialisers run in source order, so DEFAULT is already built when the block below
     * calls isLeaf on it.
     */
    public static final MarketDepthRequestTO DEFAULT = new MarketDepthRequestTO();
    /**
     * Every new instance starts with the shared InstrumentTO.DEFAULT reference, not its own
     * object, until diff, markIncomplete or a received message replaces it.
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    static {
        DEFAULT.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        w.writeObject(this.instrument);
    }

    @Override
    public void diff(BaseTransferObject o) {
        super.diff(o);
        // The cast requires o to be a MarketDepthRequestTO, or a ClassCastException follows; the
        // other side's value is the first argument to FieldMerger.merge.
        this.instrument = FieldMerger.merge(((MarketDepthRequestTO)o).instrument, this.instrument);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        MarketDepthRequestTO target = (MarketDepthRequestTO)targetNode;
        MarketDepthRequestTO source = (MarketDepthRequestTO)sourceNode;
        // With a null source the target takes this instrument as is; otherwise it takes
        // FieldMerger.delta of the source's instrument and this one.
        target.instrument = source != null ? FieldMerger.delta(source.instrument, this.instrument) : this.instrument;
    }

    public boolean canEqual(Object other) {
        return other instanceof MarketDepthRequestTO;
    }

    @Override
    public MarketDepthRequestTO merge(NodeHandle source) {
        this.checkComplete();
        MarketDepthRequestTO copy = new MarketDepthRequestTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof MarketDepthRequestTO)) {
            return false;
        } else {
            MarketDepthRequestTO other = (MarketDepthRequestTO)o;
            // Asking the other object's canEqual keeps equality symmetric if a subclass overrides
            // it.
            if(!other.canEqual(this)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else {
                InstrumentTO this$instrument = this.instrument;
                InstrumentTO other$instrument = other.instrument;
                if(this$instrument == null) {
                    if(other$instrument == null) {
                        return true;
                    }
                } else if(this$instrument.equals(other$instrument)) {
                    return true;
                }

                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() of 1 and a null instrument, the result is (1 + 59) * 59 +
        // 0 = 3540.
        int result = super.hashCode() + 59;
        result = result * 59;
        InstrumentTO $instrument = this.instrument;
        result += $instrument == null?0:$instrument.hashCode();
        return result;
    }

    @Override
    public boolean isLeaf() {
        if(super.isLeaf()) {
            if(Objects.nonNull(this.instrument)) {
                // The child's own isLeaf result is ignored; once the base check passes this
                // returns true, even for a null instrument.
                this.instrument.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        super.onMessageReceived(r);
        // Must read exactly what onMessageSent wrote, at the same position after the base fields.
        this.instrument = (InstrumentTO)r.readObject();
    }

    @Override
    public String toString() {
        return "MarketDepthRequestTO(super=" + super.toString() + ", instrument=" + this.instrument + ")";
    }
}
