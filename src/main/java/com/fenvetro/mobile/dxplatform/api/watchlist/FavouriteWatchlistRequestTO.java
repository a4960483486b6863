/*
 * Has no fields of its own, so its wire form is only the superclass state, and it is accepted only
 * under protocol version 60 or later. onMessageSent and onMessageReceived delegate to the
 * superclass first and then throw InvalidObjectException below version 60. merge builds a new
 * instance through the inherited markIncomplete. Equality and hashing rest on the superclass plus
 * the canEqual check.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public class FavouriteWatchlistRequestTO extends BaseTransferObject {

    public static final FavouriteWatchlistRequestTO EMPTY = new FavouriteWatchlistRequestTO();

    static {
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // The check follows super.onMessageSent, so at version 59 the superclass has already
        // written its part before InvalidObjectException is thrown; version 60 and above return
        // normally.
        if (protocolVersion < 60) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    public boolean canEqual(Object other) {
        return other instanceof FavouriteWatchlistRequestTO;
    }

    @Override
    public FavouriteWatchlistRequestTO merge(NodeHandle base) {
        checkComplete();
        FavouriteWatchlistRequestTO to = new FavouriteWatchlistRequestTO();
        // This class does not override markIncomplete, so the inherited version alone fills the
        // new instance.
        markIncomplete(base, to);
        return to;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FavouriteWatchlistRequestTO)) {
            return false;
        }
        if (!((FavouriteWatchlistRequestTO) o).canEqual(this)) {
            return false;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // With a super hash h, the result is simply 59 + h.
        result = result * PRIME + super.hashCode();
        return result;
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        // Same threshold as sending, checked after the superclass has read its part, so versions
        // 59 and below fail on both sides.
        if (protocolVersion < 60) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
    }

    @Override
    public String toString() {
        return "FavouriteWatchlistRequestTO(super=" + super.toString() + ")";
    }
}
