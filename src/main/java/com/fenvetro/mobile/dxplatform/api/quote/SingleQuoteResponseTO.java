/*
 * Wraps one QuoteTO in a response transfer object that is serialized to and from a message stream
 * and compared by value. Both directions accept only protocol version 17 or higher and otherwise
 * throw InvalidObjectException after the base-class part has run. diff merges a common base into
 * the quote. merge creates a new instance whose quote is the delta from that base, or the current
 * quote when the base is null.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class SingleQuoteResponseTO extends BaseTransferObject {
    /**
     * Defaults to the shared QuoteTO.EMPTY instead of null.
     */
    public QuoteTO quote = com.fenvetro.mobile.dxplatform.api.quote.QuoteTO.EMPTY;

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        final int protocolVer = output.getProtocolVersion();
        if (protocolVer >= 17) {
            // The quote is this class's only field on the wire, matching the single read in
            // onMessageReceived.
            output.writeObject(this.quote);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
    }

    @Override
    public void diff(BaseTransferObject common) {
        super.diff(common);
        SingleQuoteResponseTO commonTyped = (SingleQuoteResponseTO) common;
        this.quote = FieldMerger.merge(commonTyped.quote, this.quote);
    }

    @Override
    public void markIncomplete(NodeHandle common, NodeHandle inc) {
        super.markIncomplete(common, inc);
        SingleQuoteResponseTO commonTyped = (SingleQuoteResponseTO) common;
        SingleQuoteResponseTO incTyped = (SingleQuoteResponseTO) inc;
        // A null base copies this object's quote reference as it is into the new instance.
        incTyped.quote = commonTyped != null ? FieldMerger.delta(commonTyped.quote, this.quote) : this.quote;
    }

    public boolean canEqual(Object other) {
        return other instanceof SingleQuoteResponseTO;
    }

    public SingleQuoteResponseTO merge(NodeHandle common) {
        // The completeness check runs before the new instance is created and filled.
        this.checkComplete();
        SingleQuoteResponseTO inc = new SingleQuoteResponseTO();
        this.markIncomplete(common, inc);

        return inc;
    }

    public QuoteTO getQuote() {
        // Returns the stored reference, which is QuoteTO.EMPTY until another value is assigned or
        // read.
        return this.quote;
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SingleQuoteResponseTO)) return false;
        final SingleQuoteResponseTO other = (SingleQuoteResponseTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$quote = this.quote;
        final Object other$quote = other.quote;
        if (this$quote == null ? other$quote != null : !this$quote.equals(other$quote)) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode() + 59;
        final Object $quote = this.quote;
        // Example: a base hash of 3 and a quote hashing to 10 give (3 + 59) * 59 + 10 = 3668.
        result = result * 59 + ($quote == null ? 0 : $quote.hashCode());

        return result;
    }

    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(quote)) {
                // Visits the nested quote but ignores its result; true is returned whenever the
                // base check passes.
                quote.isLeaf();
            }

            return true;
        }

        return false;
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        super.onMessageReceived(input);
        final int protocolVer = input.getProtocolVersion();
        if (protocolVer >= 17) {
            this.quote = (QuoteTO) input.readObject();
        } else {
            // On an older version the quote keeps its previous value, which is QuoteTO.EMPTY for a
            // new object.
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
    }

    public String toString() {
        return "SingleQuoteResponseTO(super=" + super.toString() + ", quote=" + this.quote + ")";
    }

    public SingleQuoteResponseTO() {

    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO instance = new com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO();

    static {
        com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO
                .instance
                .isLeaf();
    }
}
