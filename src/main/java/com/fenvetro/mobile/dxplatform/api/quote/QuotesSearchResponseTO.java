/*
 * Holds the list of quotes returned for a search as a transfer object that is serialized to and
 * from a message stream and compared by value. Its single list field follows the base-class fields
 * on the wire, in the same position for writing and reading. diff merges a common base into the
 * list. merge produces a new instance whose list is the delta from that base, or the whole list
 * when there is none.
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

public class QuotesSearchResponseTO extends BaseTransferObject {
    /**
     * Defaults to the empty list from ListTO.getEmpty(), so a freshly built response holds an
     * empty list rather than null.
     */
    public ListTO quotes = ListTO.getEmpty();

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        output.writeObject(this.quotes);
    }

    @Override
    public void diff(BaseTransferObject common) {
        super.diff(common);
        QuotesSearchResponseTO commonTyped = (QuotesSearchResponseTO) common;
        // Assumes common is a QuotesSearchResponseTO; any other type fails the cast with
        // ClassCastException.
        this.quotes = FieldMerger.merge(commonTyped.quotes, this.quotes);
    }

    @Override
    public void markIncomplete(NodeHandle common, NodeHandle inc) {
        super.markIncomplete(common, inc);
        QuotesSearchResponseTO commonTyped = (QuotesSearchResponseTO) common;
        QuotesSearchResponseTO incTyped = (QuotesSearchResponseTO) inc;
        // A null base means the new instance simply shares this object's list reference.
        incTyped.quotes = commonTyped != null ? FieldMerger.delta(commonTyped.quotes, this.quotes) : this.quotes;
    }

    public boolean canEqual(Object other) {
        return other instanceof QuotesSearchResponseTO;
    }

    public QuotesSearchResponseTO merge(NodeHandle common) {
        this.checkComplete();
        QuotesSearchResponseTO inc = new QuotesSearchResponseTO();
        this.markIncomplete(common, inc);

        return inc;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof QuotesSearchResponseTO)) return false;
        final QuotesSearchResponseTO other = (QuotesSearchResponseTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$quotes = this.quotes;
        final Object other$quotes = other.quotes;
        if (this$quotes == null ? other$quotes != null : !this$quotes.equals(other$quotes)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode() + 59;
        final Object $quotes = this.quotes;
        // Example: a base hash of 2 and a list hashing to 7 give (2 + 59) * 59 + 7 = 3606.
        result = result * 59 + ($quotes == null ? 0 : $quotes.hashCode());

        return result;
    }

    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(quotes)) {
                quotes.isLeaf();
            }

            // Returns true whenever the base-class check passes; the list's own isLeaf result is
            // ignored.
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
        return "QuotesSearchResponseTO(super=" + super.toString() + ", quotes=" + this.quotes + ")";
    }

    public QuotesSearchResponseTO() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO instance = new com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO();

    static {
        com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO
                .instance
                .isLeaf();
    }
}
