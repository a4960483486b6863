/*
 * Wraps a single ListTO, result, in a transfer object serialised as one object and only for
 * protocol version 18 or later. A fresh response holds an empty list rather than null. diff and
 * markIncomplete merge or delta the list through FieldMerger. merge builds a new response from
 * those deltas after checkComplete, and isLeaf passes on to the list.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class TradeHistoryResponse extends BaseTransferObject
{
	public static final TradeHistoryResponse DEFAULT = new TradeHistoryResponse();
    public ListTO result;

    static {
        DEFAULT.isLeaf();
    }
          
    public TradeHistoryResponse() {
        result = ListTO.getEmpty();
    }
	@Override
	public void onMessageSent(DataWriter out) throws IOException {
        super.onMessageSent(out);
        int protocolVersion = out.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // Written right after the superclass hook and the version check; onMessageReceived reads
        // it back at the same point.
        out.writeObject(this.result);
    }
	
	@Override
	public void diff(BaseTransferObject base) {
        super.diff(base);
        TradeHistoryResponse other = (TradeHistoryResponse)base;
        this.result = FieldMerger.merge(other.result, this.result);
    }
    
	@Override
	public void markIncomplete(NodeHandle baseHandle, NodeHandle node) {
        super.markIncomplete(baseHandle, node);
        TradeHistoryResponse target = (TradeHistoryResponse)node;
        TradeHistoryResponse other = (TradeHistoryResponse)baseHandle;
        // A null base handle means no delta: the node shares this object's list reference.
        target.result = other != null ? FieldMerger.delta(other.result, this.result) : this.result;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof TradeHistoryResponse;
    }
    @Override
    public TradeHistoryResponse merge(NodeHandle baseHandle) {
        // Requires a complete object; the new node starts with an empty list, and markIncomplete
        // then overwrites it.
        this.checkComplete();
        TradeHistoryResponse node = new TradeHistoryResponse();
        this.markIncomplete(baseHandle, node);
        return node;
    }
    public ListTO getResult() {
        return this.result;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TradeHistoryResponse)) {
            return false;
        } else {
            TradeHistoryResponse other = (TradeHistoryResponse)o;
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                Object this$result = this.result;
                Object other$result = other.result;
                // A null result equals only another null result; otherwise the list's own equals
                // decides.
                if (this$result == null) {
                    if (other$result != null) {
                        return false;
                    }
                } else if (!this$result.equals(other$result)) {
                    return false;
                }
                
                return true;
            }
        }
    }
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = result + 59;
        Object $result = this.result;
        // A null list contributes 0, matching the null handling in equals.
        result = result * 59 + ($result == null ? 0 : $result.hashCode());
        return result;
    }
	@Override
	public boolean isLeaf() {
        // Returns false as soon as the superclass does; otherwise it calls the list's isLeaf only
        // for its effect and returns true whatever that call returns.
        if (!super.isLeaf()) {
            return false;
        } else {
            if (Objects.nonNull(this.result)) {
                this.result.isLeaf();
            }
            return true;
        }
    }
    
	@Override
	public void onMessageReceived(DataReader in) throws IOException {
        super.onMessageReceived(in);
        int protocolVersion = in.getProtocolVersion();
        if (protocolVersion < 18) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // The cast throws ClassCastException if the stream yields something other than a ListTO at
        // this point; a null result is tolerated by equals, hashCode and isLeaf.
        this.result = (ListTO)in.readObject();
    }
    @Override
    public String toString() {
        return "TradeHistoryResponse(super=" + super.toString() + ", result=" + this.result + ")";
    }
    
}
