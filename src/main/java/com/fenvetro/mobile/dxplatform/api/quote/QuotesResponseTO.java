/*
 * Carries a list of quotes as a transfer object that can be written to and read from a message
 * stream and compared by value. The list is written after the base-class fields and read back in
 * the same position. diff folds a common base into this object's list. merge runs the completeness
 * check, then builds a fresh instance whose list is the delta against the common base, or the full
 * list when there is no base.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class QuotesResponseTO extends BaseTransferObject {
    /**
     * Starts as ListTO.getEmpty() rather than null, though equals, hashCode and isLeaf still
     * tolerate a null list.
     */
    public ListTO quotes = ListTO.getEmpty();

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        // Must stay paired with the read in onMessageReceived, since both handle the list right
        // after the base-class fields.
        output.writeObject(this.quotes);
    }

    @Override
    public void diff(BaseTransferObject common) {
        super.diff(common);
        QuotesResponseTO commonTyped = (QuotesResponseTO) common;
        this.quotes = FieldMerger.merge(commonTyped.quotes, this.quotes);
    }

    @Override
    public void markIncomplete(NodeHandle common, NodeHandle inc) {
        super.markIncomplete(common, inc);
        QuotesResponseTO commonTyped = (QuotesResponseTO) common;
        QuotesResponseTO incTyped = (QuotesResponseTO) inc;
        // With no common base, the new instance shares this object's list reference instead of
        // receiving a delta.
        incTyped.quotes = commonTyped != null ? FieldMerger.delta(commonTyped.quotes, this.quotes) : this.quotes;
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesResponseTO;
    }

    public QuotesResponseTO merge(NodeHandle common) {
        this.checkComplete();
        QuotesResponseTO inc = new QuotesResponseTO();
        this.markIncomplete(common, inc);

        return inc;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QuotesResponseTO)) return false;
        final QuotesResponseTO other = (QuotesResponseTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$quotes = this.quotes;
        final Object other$quotes = other.quotes;
        if (this$quotes == null ? other$quotes != null : !this$quotes.equals(other$quotes)) return false;

        return true;
    }

    public int hashCode() {
        // Example: a base hash of 1 and a null list give (1 + 59) * 59 + 0 = 3540.
        int result = super.hashCode() + 59;
        final Object $quotes = this.quotes;
        result = result * 59 + ($quotes == null ? 0 : $quotes.hashCode());

        return result;
    }

    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(quotes)) {
                // The nested result is not used, and the method returns true whenever the
                // base-class check passes.
                quotes.isLeaf();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        super.onMessageReceived(input);
        this.quotes = (ListTO) input.readObject();
    }

    public String toString() {
        return "QuotesResponseTO(super=" + super.toString() + ", quotes=" + this.quotes + ")";
    }

    public QuotesResponseTO() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO instance = new com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO();

    static {
        com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO
                .instance
                .isLeaf();
    }
}
