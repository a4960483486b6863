/*
 * Request record naming the symbol of the security whose cash order editor is wanted; on the wire
 * it is one String after the superclass payload. It supports field-wise diff and markIncomplete
 * through FieldMerger, and a merge that builds a fresh instance. Equality covers the superclass
 * state plus the symbol.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * Request data to display order editor for cash symbol
 */
@SuppressWarnings("PMD.TooManyMethods")
public class CashOrderParametersRequest extends BaseTransferObject {

    /**
     * Shared instance holding the empty symbol; isLeaf is called on it once when the class
     * initialises.
     */
    public static final CashOrderParametersRequest DEFAULT = new CashOrderParametersRequest();

    static {
        DEFAULT.isLeaf();
    }

    /**
     * The symbol of security for which the corresponding editor is being requested
     */
    public String symbol = "";

    @Override
    public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int version = out.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        // Only the symbol follows the superclass payload, and onMessageReceived reads it back with
        // readString.
        out.writeString(this.symbol);
    }

    @Override
    public void diff(BaseTransferObject to) {
        super.diff(to);
        CashOrderParametersRequest sto = (CashOrderParametersRequest) to;
        this.symbol = FieldMerger.merge(sto.symbol, this.symbol);
    }

    @Override
    public void markIncomplete(NodeHandle from, NodeHandle to) {
        super.markIncomplete(from, to);
        CashOrderParametersRequest tto = (CashOrderParametersRequest) to;
        CashOrderParametersRequest tfrom = (CashOrderParametersRequest) from;
        // With a null from the symbol is copied; otherwise the target gets FieldMerger.delta of
        // the from symbol and this one.
        tto.symbol = tfrom != null ? FieldMerger.delta(tfrom.symbol, this.symbol) : this.symbol;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {return true;}
        if (!(o instanceof CashOrderParametersRequest)) {return false;}
        CashOrderParametersRequest other = (CashOrderParametersRequest) o;
        if (!other.canEqual(this)) {return false;}
        if (!super.equals(o)) {return false;}
        Object this$symbol = this.symbol;
        Object other$symbol = other.symbol;
        if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) {return false;}
        return true;
    }

    /**
     * equals calls this on the other object so that subclasses can refuse equality symmetrically.
     */
    public boolean canEqual(Object other) {
        return other instanceof CashOrderParametersRequest;
    }

    @Override
    public int hashCode() {
        // A null symbol contributes 0, giving (super.hashCode() + 59) * 59.
        int result = super.hashCode() + 59;
        Object $symbol = this.symbol;
        result = result * 59 + ($symbol == null ? 0 : $symbol.hashCode());
        return result;
    }

    @Override
    public CashOrderParametersRequest merge(NodeHandle from) {
        // checkComplete runs first, so merge only proceeds once this object passes it; the result
        // is a new request filled by markIncomplete.
        checkComplete();
        CashOrderParametersRequest result = new CashOrderParametersRequest();
        markIncomplete(from, result);
        return result;
    }

    /**
     * checkMutable runs before anything changes, and the stored value is what
     * BaseTransferObject.requireValue returns, not necessarily the argument itself.
     */
    public void setSymbol(String symbol) {
        checkMutable();
        this.symbol = BaseTransferObject.requireValue(symbol);
    }

    @Override
    public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int version = in.getProtocolVersion();
        if (version < 44) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
        }
        this.symbol = in.readString();
    }

    @Override
    public String toString() {
        return "CashOrderParametersRequest(super=" + super.toString() + ", symbol=" + this.symbol + ")";
    }

}
