/*
 * Groups a quote with a bid-side list and an ask-side list into one market-depth result that
 * travels as a nested transfer object. Serialization, diff, markIncomplete and isLeaf visit the
 * fields in the order askSide, bidSide, quote. equals, hashCode and toString use the order quote,
 * bidSide, askSide. Only the wire order must match between onMessageSent and onMessageReceived;
 * the hash order only has to stay fixed for hash values to stay stable. merge returns a new
 * instance whose three children come from markIncomplete against the given source.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class MarketDepthResultTO extends BaseTransferObject {
    public static final MarketDepthResultTO DEFAULT = new MarketDepthResultTO();
    public QuoteTO quote;
    public ListTO bidSide;
    public ListTO askSide;

    static {
        DEFAULT.isLeaf();
    }

    /**
     * Gives each new instance non-null children: QuoteTO.EMPTY and whatever ListTO.getEmpty()
     * returns for each side.
     */
    public MarketDepthResultTO() {
        this.quote = QuoteTO.EMPTY;
        this.bidSide = ListTO.getEmpty();
        this.askSide = ListTO.getEmpty();
    }

    @Override
    public void onMessageSent(DataWriter w) throws IOException {
        super.onMessageSent(w);
        // Wire order after the base fields is askSide, bidSide, quote; onMessageReceived reads
        // them in the same order.
        w.writeObject(this.askSide);
        w.writeObject(this.bidSide);
        w.writeObject(this.quote);
    }

    @Override
    public void diff(BaseTransferObject o) {
        super.diff(o);
        // o must be a MarketDepthResultTO; each field is replaced by FieldMerger.merge with the
        // other's value first and this value second.
        MarketDepthResultTO other = (MarketDepthResultTO)o;
        this.askSide = FieldMerger.merge(other.askSide, this.askSide);
        this.bidSide = FieldMerger.merge(other.bidSide, this.bidSide);
        this.quote = FieldMerger.merge(other.quote, this.quote);
    }

    @Override
    public void markIncomplete(NodeHandle sourceNode, NodeHandle targetNode) {
        super.markIncomplete(sourceNode, targetNode);
        MarketDepthResultTO target = (MarketDepthResultTO)targetNode;
        MarketDepthResultTO source = (MarketDepthResultTO)sourceNode;
        // A null source copies each child straight across; otherwise each target field gets
        // FieldMerger.delta of the source value and this value.
        target.askSide = source != null?FieldMerger.delta(source.askSide, this.askSide):this.askSide;
        target.bidSide = source != null?FieldMerger.delta(source.bidSide, this.bidSide):this.bidSide;
        target.quote = source != null?FieldMerger.delta(source.quote, this.quote):this.quote;
    }

    public boolean canEqual(Object other) {
        return other instanceof MarketDepthResultTO;
    }

    @Override
    public MarketDepthResultTO merge(NodeHandle source) {
        this.checkComplete();
        // The copy starts with constructor defaults, and markIncomplete then overwrites all three
        // children.
        MarketDepthResultTO copy = new MarketDepthResultTO();
        this.markIncomplete(source, copy);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof MarketDepthResultTO)) {
            return false;
        } else {
            MarketDepthResultTO other = (MarketDepthResultTO)o;
            if(!other.canEqual(this)) {
                return false;
            } else if(!super.equals(o)) {
                return false;
            } else {
                QuoteTO this$quote = this.quote;
                QuoteTO other$quote = other.quote;
                // Each pair is compared null-safely: two nulls match, a single null fails, and
                // otherwise the field's equals decides; the first mismatch returns false.
                if(this$quote == null) {
                    if(other$quote != null) {
                        return false;
                    }
                } else if(!this$quote.equals(other$quote)) {
                    return false;
                }

                ListTO this$bidSide = this.bidSide;
                ListTO other$bidSide = other.bidSide;
                if(this$bidSide == null) {
                    if(other$bidSide != null) {
                        return false;
                    }
                } else if(!this$bidSide.equals(other$bidSide)) {
                    return false;
                }

                ListTO this$askSide = this.askSide;
                ListTO other$askSide = other.askSide;
                if(this$askSide == null) {
                    if(other$askSide != null) {
                        return false;
                    }
                } else if(!this$askSide.equals(other$askSide)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Example with super.hashCode() of 0 and quote, bidSide and askSide hashes of 2, 3 and 5:
        // (0 + 59) * 59 = 3481, + 2 = 3483, * 59 + 3 = 205500, * 59 + 5 = 12124505. Large values
        // wrap silently in int arithmetic.
        int result = super.hashCode() + 59;
        result = result * 59;
        QuoteTO $quote = this.quote;
        result += $quote == null?0:$quote.hashCode();
        ListTO $bidSide = this.bidSide;
        result = result * 59 + ($bidSide == null?0:$bidSide.hashCode());
        ListTO $askSide = this.askSide;
        result = result * 59 + ($askSide == null?0:$askSide.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if(super.isLeaf()) {
            // The children's isLeaf results are discarded; the return value reflects only the base
            // check.
            if(Objects.nonNull(this.askSide)) {
                this.askSide.isLeaf();
            }

            if(Objects.nonNull(this.bidSide)) {
                this.bidSide.isLeaf();
            }

            if(Objects.nonNull(this.quote)) {
                this.quote.isLeaf();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMessageReceived(DataReader r) throws IOException {
        super.onMessageReceived(r);
        // The casts assume the stream holds a ListTO, a ListTO and a QuoteTO in that order; a
        // mismatch throws ClassCastException.
        this.askSide = (ListTO)r.readObject();
        this.bidSide = (ListTO)r.readObject();
        this.quote = (QuoteTO)r.readObject();
    }

    @Override
    public String toString() {
        return "MarketDepthResultTO(super=" + super.toString() + ", quote=" + this.quote + ", bidSide=" + this.bidSide + ", askSide=" + this.askSide + ")";
    }
}
