/*
 * Carries a single instrumentSymbol string, sent with writeString and read with readString, and
 * only under protocol version 52 or later. diff and markIncomplete pass the string through
 * FieldMerger, and merge combines checkComplete, a new instance and markIncomplete into one call.
 * The setter guards mutability and the incoming value. equals, hashCode and toString cover the
 * string plus the superclass state, and a shared EMPTY instance is set up during class
 * initialization.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class IsInstrumentInFavoritesRequestTO extends BaseTransferObject {
    
    public static final IsInstrumentInFavoritesRequestTO EMPTY = new IsInstrumentInFavoritesRequestTO();
    
    /**
     * Initialised to a non-null String, so equals and hashCode take their non-null branch on a new
     * instance.
     */
    public String instrumentSymbol = "";
    
    static {
        EMPTY.isLeaf();
    }
    
    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // Version 51 throws InvalidObjectException, and 52 and above write the symbol;
        // super.onMessageSent has already written its part in either case.
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // Written with writeString rather than writeObject, so onMessageReceived must read it back
        // with readString.
        dataWriter.writeString(instrumentSymbol);
    }
    
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // A String goes through the generic FieldMerger.merge, as nested transfer objects do.
        instrumentSymbol = FieldMerger.merge(((IsInstrumentInFavoritesRequestTO) base).instrumentSymbol, instrumentSymbol);
    }
    
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        IsInstrumentInFavoritesRequestTO toTO = (IsInstrumentInFavoritesRequestTO) to;
        IsInstrumentInFavoritesRequestTO baseTO = (IsInstrumentInFavoritesRequestTO) base;
        // A null base copies the string reference; otherwise the target gets
        // FieldMerger.delta(base symbol, own symbol).
        toTO.instrumentSymbol = baseTO != null ? FieldMerger.delta(baseTO.instrumentSymbol, instrumentSymbol) : instrumentSymbol;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof IsInstrumentInFavoritesRequestTO;
    }
    
    @Override
    public IsInstrumentInFavoritesRequestTO merge(NodeHandle base) {
        checkComplete();
        IsInstrumentInFavoritesRequestTO to = new IsInstrumentInFavoritesRequestTO();
        markIncomplete(base, to);
        return to;
    }
    
    public void setInstrumentSymbol(String instrumentSymbol) {
        // The setter throws through checkMutable() once the object is no longer mutable; the new
        // value goes through requireValue.
        checkMutable();
        this.instrumentSymbol = BaseTransferObject.requireValue(instrumentSymbol);
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IsInstrumentInFavoritesRequestTO)) {
            return false;
        }
        IsInstrumentInFavoritesRequestTO other = (IsInstrumentInFavoritesRequestTO) o;
        // The reverse canEqual call keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        String this$instrumentSymbol = instrumentSymbol;
        String other$instrumentSymbol = other.instrumentSymbol;
        return this$instrumentSymbol == null ? other$instrumentSymbol == null : this$instrumentSymbol.equals(other$instrumentSymbol);
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        String $instrumentSymbol = instrumentSymbol;
        // With a super hash h and a string hash s, the result is (59 + h) * 59 + s; a null symbol
        // contributes 0.
        result = result * PRIME + ($instrumentSymbol == null ? 0 : $instrumentSymbol.hashCode());
        return result;
    }
    
    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // Read after the version check, mirroring onMessageSent, which wrote the symbol after the
        // same check.
        this.instrumentSymbol = dataReader.readString();
    }
    
    @Override
    public String toString() {
        return "IsInstrumentInFavoritesRequestTO(super=" + super.toString() + ", instrumentSymbol=" + instrumentSymbol + ")";
    }
}
