/*
 * Carries a WatchlistWithContentTO and a ListTO of instruments, and accepts them on the wire only
 * under protocol version 60 or later. Sending and receiving let the superclass go first, check the
 * version, then handle favoriteWatchlist before instruments in that fixed order. diff folds a base
 * object into both fields with FieldMerger.merge. merge checks completeness and builds a new
 * instance whose fields markIncomplete fills with FieldMerger.delta results, or with plain
 * references when base is null. equals, hashCode and toString cover both fields plus the
 * superclass state, and a shared EMPTY instance is set up at class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class FavouriteWatchlistResponseTO extends BaseTransferObject {

    public static final FavouriteWatchlistResponseTO EMPTY = new FavouriteWatchlistResponseTO();

    /**
     * Starts as WatchlistWithContentTO.DEFAULT rather than null; it has no getter in this class,
     * so callers read the public field directly.
     */
    public WatchlistWithContentTO favoriteWatchlist = WatchlistWithContentTO.DEFAULT;

    /**
     * Starts as ListTO.getEmpty() and is the only field exposed through a getter.
     */
    public ListTO instruments = ListTO.getEmpty();

    static {
        EMPTY.isLeaf();
    }

    @Override
    public void onMessageSent(DataWriter dataWriter) throws IOException {
        super.onMessageSent(dataWriter);
        int protocolVersion = dataWriter.getProtocolVersion();
        // Version 59 throws InvalidObjectException after super.onMessageSent has written its part;
        // version 60 and above go on to write both fields.
        if (protocolVersion < 60) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // favoriteWatchlist is written before instruments, and onMessageReceived reads them in the
        // same order; swapping one side would read each value into the wrong field.
        dataWriter.writeObject(favoriteWatchlist);
        dataWriter.writeObject(instruments);
    }

    @Override
    public void diff(BaseTransferObject base) {
        super.diff(base);
        // The cast throws ClassCastException for a base of another type, after super.diff has
        // already run.
        FavouriteWatchlistResponseTO other = (FavouriteWatchlistResponseTO) base;
        favoriteWatchlist = FieldMerger.merge(other.favoriteWatchlist, favoriteWatchlist);
        instruments = FieldMerger.merge(other.instruments, instruments);
    }

    @Override
    public void markIncomplete(NodeHandle base, NodeHandle to) {
        super.markIncomplete(base, to);
        FavouriteWatchlistResponseTO toTO = (FavouriteWatchlistResponseTO) to;
        FavouriteWatchlistResponseTO baseTO = (FavouriteWatchlistResponseTO) base;
        // With a null base, both references are copied; otherwise each field gets
        // FieldMerger.delta of the base value and this object's value, written into to.
        toTO.favoriteWatchlist = baseTO != null ? FieldMerger.delta(baseTO.favoriteWatchlist, favoriteWatchlist) : favoriteWatchlist;
        toTO.instruments = baseTO != null ? FieldMerger.delta(baseTO.instruments, instruments) : instruments;
    }

    public boolean canEqual(Object other) {
        return other instanceof FavouriteWatchlistResponseTO;
    }

    @Override
    public FavouriteWatchlistResponseTO merge(NodeHandle base) {
        checkComplete();
        FavouriteWatchlistResponseTO to = new FavouriteWatchlistResponseTO();
        markIncomplete(base, to);
        return to;
    }

    public ListTO getInstruments() {
        return instruments;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FavouriteWatchlistResponseTO)) {
            return false;
        }
        FavouriteWatchlistResponseTO other = (FavouriteWatchlistResponseTO) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WatchlistWithContentTO this$favoriteWatchlist = favoriteWatchlist;
        WatchlistWithContentTO other$favoriteWatchlist = other.favoriteWatchlist;
        // A null favoriteWatchlist equals only another null; otherwise the comparison is delegated
        // to its equals, and instruments is compared only if this one matches.
        if (this$favoriteWatchlist == null ? other$favoriteWatchlist != null : !this$favoriteWatchlist.equals(other$favoriteWatchlist)) {
            return false;
        }
        ListTO this$instruments = instruments;
        ListTO other$instruments = other.instruments;
        return this$instruments == null ? other$instruments == null : this$instruments.equals(other$instruments);
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + super.hashCode();
        WatchlistWithContentTO $favoriteWatchlist = favoriteWatchlist;
        // For a super hash h, a watchlist hash w and an instruments hash i, the result is ((59 +
        // h) * 59 + w) * 59 + i, and any null field adds 0.
        result = result * PRIME + ($favoriteWatchlist == null ? 0 : $favoriteWatchlist.hashCode());
        ListTO $instruments = instruments;
        result = result * PRIME + ($instruments == null ? 0 : $instruments.hashCode());
        return result;
    }

    @Override
    public boolean isLeaf() {
        if (super.isLeaf()) {
            // Both nested isLeaf calls run only when super.isLeaf() is true, and their return
            // values are not used.
            if (Objects.nonNull(favoriteWatchlist)) favoriteWatchlist.isLeaf();
            if (Objects.nonNull(instruments)) instruments.isLeaf();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onMessageReceived(DataReader dataReader) throws IOException {
        super.onMessageReceived(dataReader);
        int protocolVersion = dataReader.getProtocolVersion();
        if (protocolVersion < 60) {
            throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
        }
        // Reads in write order; a null read is stored as is, because casting null always succeeds.
        this.favoriteWatchlist = (WatchlistWithContentTO) dataReader.readObject();
        this.instruments = (ListTO) dataReader.readObject();
    }

    @Override
    public String toString() {
        return "FavouriteWatchlistResponseTO(super=" + super.toString() + ", favoriteWatchlist=" + favoriteWatchlist + ", instruments="
                + instruments + ")";
    }
}
