/*
 * Wraps one ErrorTO field, exposed through getErrorTO, and moves it through the BaseTransferObject
 * life cycle. Both onMessageSent and onMessageReceived let the superclass handle its part first,
 * then reject any protocol version below 52 with InvalidObjectException before touching errorTO.
 * diff folds a base object into errorTO with FieldMerger.merge, and merge checks completeness,
 * creates a new instance and fills errorTO through markIncomplete. A shared EMPTY instance gets
 * its isLeaf call during class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class EditFavoritesResponseTO extends BaseTransferObject {
    
    public static final EditFavoritesResponseTO EMPTY = new EditFavoritesResponseTO();
    
    /**
     * Starts as the shared ErrorTO.EMPTY, so an instance whose errorTO was never assigned still
     * holds a non-null ErrorTO.
     */
    public ErrorTO errorTO = ErrorTO.EMPTY;
    
    static {
        EMPTY.isLeaf();
    }
    
    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // For example, version 51 throws and version 52 writes errorTO; super.onMessageSent has
        // already run in both cases.
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        dataWriter.writeObject(errorTO);
    }
    
    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // super.diff runs before the cast, so a base of another type throws ClassCastException
        // after the superclass has processed it.
        errorTO = FieldMerger.merge(((EditFavoritesResponseTO) base).errorTO, errorTO);
    }
    
    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        EditFavoritesResponseTO toTO = (EditFavoritesResponseTO) to;
        EditFavoritesResponseTO baseTO = (EditFavoritesResponseTO) base;
        // A null base copies errorTO by reference; otherwise the target gets
        // FieldMerger.delta(base.errorTO, errorTO).
        toTO.errorTO = baseTO != null ? FieldMerger.delta(baseTO.errorTO, errorTO) : errorTO;
    }
    
    public boolean canEqual(Object other) {
        return other instanceof EditFavoritesResponseTO;
    }
    
    @Override
    public EditFavoritesResponseTO merge(NodeHandle base) {
        checkComplete();
        EditFavoritesResponseTO to = new EditFavoritesResponseTO();
        markIncomplete(base, to);
        return to;
    }
    
    public ErrorTO getErrorTO() {
        return errorTO;
    }
    
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EditFavoritesResponseTO)) {
            return false;
        }
        EditFavoritesResponseTO other = (EditFavoritesResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ErrorTO this$errorTO = errorTO;
        ErrorTO other$errorTO = other.errorTO;
        return this$errorTO == null ? other$errorTO == null : this$errorTO.equals(other$errorTO);
    }
    
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        ErrorTO $errorTO = errorTO;
        // With a super hash h and an error hash e, the result is (59 + h) * 59 + e, or (59 + h) *
        // 59 when errorTO is null.
        result = result * PRIME + ($errorTO == null ? 0 : $errorTO.hashCode());
        return result;
    }
    
    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // The nested isLeaf call runs only when super.isLeaf() is true, and its return value
            // is not used.
            if (Objects.nonNull(errorTO)) errorTO.isLeaf();
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 52) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // A stream that carries another type at this position makes the cast throw
        // ClassCastException.
        this.errorTO = (ErrorTO) dataReader.readObject();
    }
    
    @Override
    public String toString() {
        return "EditFavoritesResponseTO(super=" + super.toString() + ", errorTO=" + errorTO + ")";
    }
}
