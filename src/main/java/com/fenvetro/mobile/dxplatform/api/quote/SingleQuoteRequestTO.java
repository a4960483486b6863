/*
 * Requests a quote for one symbol at a given quantity and lot size, as a transfer object for a
 * message stream. Serialization in both directions works only for protocol version 17 and above.
 * Older versions raise InvalidObjectException after the base-class fields have been handled. The
 * wire order is lotSize, quantity, symbol, unlike the declaration order. diff folds a common base
 * into all three fields, and merge builds a new instance carrying per-field deltas, or the plain
 * values when there is no base.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class SingleQuoteRequestTO extends BaseTransferObject {
    public String symbol = "";

    /**
     * Stored as a long, and toString renders it through Decimal.format rather than as a raw
     * number.
     */
    public long quantity;

    public long lotSize;

    @Override
    public void onMessageSent(DataWriter output) throws IOException {
        super.onMessageSent(output);
        final int protocolVer = output.getProtocolVersion();
        // Version 17 is the lowest version this class can be encoded for; at 16 or below the
        // exception is thrown before any of this class's own fields are written.
        if (protocolVer >= 17) {
            output.writeLong(this.lotSize);
            output.writeLong(this.quantity);
        } else {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
        // Written after the two longs, and onMessageReceived reads lotSize, quantity, then symbol,
        // so the two orders must match.
        output.writeString(this.symbol);
    }

    @Override
    public void diff(BaseTransferObject common) {
        super.diff(common);
        SingleQuoteRequestTO commonTyped = (SingleQuoteRequestTO) common;
        this.lotSize = FieldMerger.merge(commonTyped.lotSize, this.lotSize);
        this.quantity = FieldMerger.merge(commonTyped.quantity, this.quantity);
        this.symbol = FieldMerger.merge(commonTyped.symbol, this.symbol);
    }

    @Override
    public void markIncomplete(NodeHandle common, NodeHandle inc) {
        super.markIncomplete(common, inc);
        SingleQuoteRequestTO commonTyped = (SingleQuoteRequestTO) common;
        SingleQuoteRequestTO incTyped = (SingleQuoteRequestTO) inc;
        incTyped.lotSize = commonTyped != null ? FieldMerger.delta(commonTyped.lotSize, this.lotSize) : this.lotSize;
        incTyped.quantity = commonTyped != null ? FieldMerger.delta(commonTyped.quantity, this.quantity) : this.quantity;
        incTyped.symbol = commonTyped != null ? FieldMerger.delta(commonTyped.symbol, this.symbol) : this.symbol;
    }

    public boolean canEqual(Object other) {
        return other instanceof SingleQuoteRequestTO;
    }

    public SingleQuoteRequestTO merge(NodeHandle common) {
        this.checkComplete();
        SingleQuoteRequestTO inc = new SingleQuoteRequestTO();
        this.markIncomplete(common, inc);

        return inc;
    }

    public void setSymbol(final String symbol) {
        // Mutability is checked before the new value is taken, so if the check throws, the old
        // symbol stays untouched.
        this.checkMutable();
        this.symbol = requireValue(symbol);
    }

    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SingleQuoteRequestTO)) return false;
        final SingleQuoteRequestTO other = (SingleQuoteRequestTO) o;
        if (!other.canEqual(this)) return false;
        if (!super.equals(o)) return false;
        final Object this$symbol = this.symbol;
        final Object other$symbol = other.symbol;
        if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) return false;
        if (this.quantity != other.quantity) return false;
        if (this.lotSize != other.lotSize) return false;

        return true;
    }

    public int hashCode() {
        int result = super.hashCode() + 59;
        final Object $symbol = this.symbol;
        result = result * 59 + ($symbol == null ? 0 : $symbol.hashCode());
        final long $quantity = this.quantity;
        // Folds the 64-bit value into an int by XOR of its high and low halves; for example, 2^32
        // has high half 1 and low half 0, so it contributes 1.
        result = result * 59 + (int) ($quantity >>> 32 ^ $quantity);
        final long $lotSize = this.lotSize;
        result = result * 59 + (int) ($lotSize >>> 32 ^ $lotSize);
        return result;
    }

    @Override
    public void onMessageReceived(DataReader input) throws IOException {
        super.onMessageReceived(input);
        final int protocolVer = input.getProtocolVersion();
        if (protocolVer >= 17) {
            this.lotSize = input.readLong();
            this.quantity = input.readLong();
        } else {
            // Throwing here leaves lotSize, quantity and symbol as they were before the read.
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVer);
        }
        this.symbol = input.readString();
    }

    public String toString() {
        return "SingleQuoteRequestTO(super=" + super.toString() + ", symbol=" + this.symbol +
                ", quantity=" + this.formatQuantity() +
                ", lotSize=" + this.formatLotSize() + ")";
    }

    private String formatQuantity() {
        return com.fenvetro.pipestone.common.api.Decimal.format(this.quantity);
    }

    private String formatLotSize() {
        return com.fenvetro.pipestone.common.api.Decimal.format(this.lotSize);
    }

    public SingleQuoteRequestTO() {

    }

    /**
     * Builds a filled-in request; symbol goes through requireValue while the two longs are stored
     * as given, with no range check.
     */
    public SingleQuoteRequestTO(final String symbol, long quantity, long lotSize) {
        this.symbol = requireValue(symbol);
        this.quantity = quantity;
        this.lotSize = lotSize;
    }

    public static final com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO instance = new com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO();

    static {
        com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO
                .instance
                .isLeaf();
    }
}
