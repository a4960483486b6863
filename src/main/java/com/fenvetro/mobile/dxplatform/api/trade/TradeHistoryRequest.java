/*
 * Carries a time range, timeFrom and timeTo, as a transfer object written and read as two longs.
 * It rejects protocol versions below 18. diff folds a base object into this one field by field
 * through FieldMerger.merge. merge builds a new request whose fields hold FieldMerger deltas
 * against a base handle. The setters go through checkMutable, so they only succeed while the
 * object is still mutable.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class TradeHistoryRequest extends BaseTransferObject
{
	public static final TradeHistoryRequest DEFAULT = new TradeHistoryRequest();
    public long timeFrom;
    public long timeTo;

    static {
        DEFAULT.isLeaf();
    }
          
	@Override
	public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int protocolVersion = out.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // timeFrom is written before timeTo, and onMessageReceived reads them back in that same
        // order; changing the order on one side only makes the other side read the wrong value.
        out.writeLong(this.timeFrom);
        out.writeLong(this.timeTo);
    }
	
	@Override
	public void diff(BaseTransferObject base) {
        super.diff(base);
        TradeHistoryRequest other = (TradeHistoryRequest)base;
        this.timeFrom = FieldMerger.merge(other.timeFrom, this.timeFrom);
        this.timeTo = FieldMerger.merge(other.timeTo, this.timeTo);
    }
    
	@Override
	public void markIncomplete(NodeHandle baseHandle, NodeHandle node) {
        super.markIncomplete(baseHandle, node);
        TradeHistoryRequest target = (TradeHistoryRequest)node;
        TradeHistoryRequest other = (TradeHistoryRequest)baseHandle;
        // With no base handle the raw values are copied, so the new node carries full values
        // instead of deltas.
        target.timeFrom = other != null ? FieldMerger.delta(other.timeFrom, this.timeFrom) : this.timeFrom;
        target.timeTo = other != null ? FieldMerger.delta(other.timeTo, this.timeTo) : this.timeTo;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof TradeHistoryRequest;
    }
    @Override
    public TradeHistoryRequest merge(NodeHandle baseHandle) {
        // checkComplete runs before the new node is built, then markIncomplete fills that node
        // from this object's fields against the base handle.
        this.checkComplete();
        TradeHistoryRequest node = new TradeHistoryRequest();
        this.markIncomplete(baseHandle, node);
        return node;
    }
    public void setTimeFrom(long timeFrom) {
        this.checkMutable();
        this.timeFrom = timeFrom;
    }
    
    public void setTimeTo(long timeTo) {
        this.checkMutable();
        this.timeTo = timeTo;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TradeHistoryRequest)) {
            return false;
        } else {
            TradeHistoryRequest other = (TradeHistoryRequest)o;
            // Asking the other object's canEqual keeps equality symmetric when a subclass
            // overrides canEqual.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else if (this.timeFrom != other.timeFrom) {
                return false;
            } else {
                return this.timeTo == other.timeTo;
            }
        }
    }
    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        // Folds each long into an int by XOR-ing its high and low halves; for timeFrom = (1L <<
        // 32) | 5 that gives 5 ^ 1 = 4 before the cast.
        result = result * 59 + (int)(this.timeFrom ^ this.timeFrom >>> 32);
        result = result * 59 + (int)(this.timeTo ^ this.timeTo >>> 32);
        return result;
    }
   
	@Override
	public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int protocolVersion = in.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        this.timeFrom = in.readLong();
        this.timeTo = in.readLong();
    }
    @Override
    public String toString() {
        return "TradeHistoryRequest(super=" + super.toString() + ", timeFrom=" + this.timeFrom + ", timeTo=" + this.timeTo + ")";
    }
    
}
