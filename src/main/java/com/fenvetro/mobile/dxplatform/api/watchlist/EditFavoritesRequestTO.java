/*
 * Carries a list of symbols and a toRemove flag, both set through guarded setters and sent only
 * under protocol version 52 or later. Sending writes the superclass state, checks the version,
 * then writes symbols and toRemove; receiving reads them back in the same order after the same
 * check. merge checks completeness and builds a new instance through markIncomplete, where symbols
 * is reduced with FieldMerger.delta and toRemove is copied as is. One shared EMPTY instance is
 * built at class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class EditFavoritesRequestTO extends BaseTransferObject {
    
    /**
     * EMPTY is assigned at its declaration, before the static block below calls isLeaf on it,
     * because static initializers run in textual order.
     */
    public static final EditFavoritesRequestTO EMPTY = new EditFavoritesRequestTO();
    
    public StringListTO symbols = StringListTO.getEmpty();
    public boolean toRemove = false;
    
    static {
        EMPTY.isLeaf();
    }
    
    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // The check runs after super.onMessageSent has already written its part; version 51 throws
        // InvalidObjectException, while 52 and above go on to write both fields.
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        dataWriter.writeObject(symbols);
        // symbols comes before toRemove, and onMessageReceived must read them in that same order.
        dataWriter.writeBoolean(toRemove);
    }
    
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // Only symbols passes through FieldMerger.merge, so toRemove keeps this object's value
        // whatever base holds; the cast throws ClassCastException for any other type.
        symbols = FieldMerger.merge(((EditFavoritesRequestTO) base).symbols, symbols);
    }
    
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        EditFavoritesRequestTO toTO = (EditFavoritesRequestTO) to;
        EditFavoritesRequestTO baseTO = (EditFavoritesRequestTO) base;
        toTO.symbols = baseTO != null ? FieldMerger.delta(baseTO.symbols, symbols) : symbols;
        // toRemove is copied directly whether or not base is null; it is not passed through
        // FieldMerger.delta.
        toTO.toRemove = toRemove;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof EditFavoritesRequestTO;
    }
    
    @Override
    public EditFavoritesRequestTO merge(NodeHandle base) {
        checkComplete();
        EditFavoritesRequestTO to = new EditFavoritesRequestTO();
        markIncomplete(base, to);
        return to;
    }
    
    public void setSymbols(StringListTO symbols) {
        // Setters refuse to run once the object is no longer mutable, and the value goes through
        // requireValue first.
        checkMutable();
        this.symbols = BaseTransferObject.requireValue(symbols);
    }
    
    /**
     * Uses the same mutability guard as setSymbols; a primitive boolean cannot be null, so there
     * is no requireValue call.
     */
    public void setToRemove(boolean toRemove) {
        checkMutable();
        this.toRemove = toRemove;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EditFavoritesRequestTO)) {
            return false;
        }
        EditFavoritesRequestTO other = (EditFavoritesRequestTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        StringListTO this$symbols = symbols;
        StringListTO other$symbols = other.symbols;
        if (this$symbols == null ? other$symbols != null : !this$symbols.equals(other$symbols)) {
            return false;
        }
        return toRemove == other.toRemove;
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        StringListTO $symbols = symbols;
        result = result * PRIME + ($symbols == null ? 0 : $symbols.hashCode());
        // toRemove adds 79 when true and 97 when false, so the two states hash differently even
        // when every other part matches.
        result = result * PRIME + (toRemove ? 79 : 97);
        return result;
    }
    
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            if (Objects.nonNull(symbols)) symbols.isLeaf();
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        // The same version gate as in sending, checked after super.onMessageReceived has read its
        // part of the stream.
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        this.symbols = (StringListTO) dataReader.readObject();
        this.toRemove = dataReader.readBoolean();
    }
    
    @Override
    public String toString() {
        return "EditFavoritesRequestTO(super=" + super.toString() + ", symbols=" + symbols + ", toRemove=" + toRemove + ")";
    }
}
