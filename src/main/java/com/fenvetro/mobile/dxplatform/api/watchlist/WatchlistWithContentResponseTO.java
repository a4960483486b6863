/*
 * Pairs a WatchlistWithContentTO with an instruments list in one message for protocol version 8
 * and later. The instruments list appears on the wire only from version 47. Writing and reading
 * follow the same order: base class part, then instruments when the version allows, then the
 * watchlist object. merge and markIncomplete build a fresh copy holding each field either whole or
 * as a FieldMerger.delta against a prior state. diff merges both fields from a base instance,
 * handling instruments before the watchlist object in both methods.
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

public class WatchlistWithContentResponseTO extends BaseTransferObject {
	/**
	 * Built from the no-arg constructor, so it holds WatchlistWithContentTO.DEFAULT and an empty
	 * list. isLeaf is then called once with its result unused.
	 */
	public static final WatchlistWithContentResponseTO DEFAULT;

	static {
		DEFAULT = new WatchlistWithContentResponseTO();
		(WatchlistWithContentResponseTO.DEFAULT).isLeaf();
	}

	// Serialized only from protocol version 47 on
	public ListTO instruments;
	/**
	 * Always on the wire for version 8 and up. It comes after instruments when that list is
	 * written too.
	 */
	public WatchlistWithContentTO watchlistWithContentTO;

	/**
	 * These defaults survive a read below version 47. For example, at version 20 only the
	 * watchlist object is read, and instruments stays the empty list set here.
	 */
	public WatchlistWithContentResponseTO() {
		this.watchlistWithContentTO = WatchlistWithContentTO.DEFAULT;
		this.instruments = ListTO.getEmpty();
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		if (protocolVersion >= 8) {
			// Instruments must go before the watchlist object, because onMessageReceived reads
			// them in that order. Reordering would make the reader take one object for the other.
			if (protocolVersion >= 47) {
				out.writeObject(this.instruments);
			}
			out.writeObject(this.watchlistWithContentTO);
			return;
		}
		// Versions below 8 write nothing of either field and fail here.
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		final WatchlistWithContentResponseTO other = (WatchlistWithContentResponseTO) base;
		// Both fields come from the same cast base. A wrong base type throws before either field
		// changes, though after super.diff.
		this.instruments = FieldMerger.merge(other.instruments, this.instruments);
		this.watchlistWithContentTO = FieldMerger.merge(other.watchlistWithContentTO, this.watchlistWithContentTO);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistWithContentResponseTO out = (WatchlistWithContentResponseTO) to;
		final WatchlistWithContentResponseTO storedPrev = (WatchlistWithContentResponseTO) prev;
		// Each field is decided separately: with a previous state both become deltas, and without
		// one both are copied by reference.
		out.instruments = ((storedPrev != null) ? FieldMerger.delta(storedPrev.instruments, this.instruments) : this.instruments);
		out.watchlistWithContentTO =
			(storedPrev != null) ? FieldMerger.delta(storedPrev.watchlistWithContentTO, this.watchlistWithContentTO) : this.watchlistWithContentTO;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentResponseTO;
	}

	@Override
	public WatchlistWithContentResponseTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistWithContentResponseTO out = new WatchlistWithContentResponseTO();
		this.markIncomplete(state, out);
		return out;
	}

	public ListTO getInstruments() {
		return this.instruments;
	}

	public WatchlistWithContentTO getWatchlistWithContentTO() {
		return this.watchlistWithContentTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistWithContentResponseTO)) {
			return false;
		}
		final WatchlistWithContentResponseTO other = (WatchlistWithContentResponseTO) o;
		// Compares the watchlist object first, then instruments. A null on one side matches only a
		// null on the other.
		return other.canEqual(this) && super.equals(o)
			&& ((this.getWatchlistWithContentTO() == null) ?
			(other.getWatchlistWithContentTO() == null) : this.getWatchlistWithContentTO().equals(other.getWatchlistWithContentTO()))
			&& ((this.getInstruments() == null) ?
			(other.getInstruments() == null) : this.getInstruments().equals(other.getInstruments()));
	}

	@Override
	public int hashCode() {
		// Folds in the watchlist object before instruments, so swapping the two lines changes
		// every hash. For example, base 0 with field hashes 1 then 2 gives (59 * 59 + 1) * 59 + 2
		// = 205440.
		int result = 59 + super.hashCode();
		result = result * 59 + ((this.getWatchlistWithContentTO() == null) ? 0 : this.getWatchlistWithContentTO().hashCode());
		result = result * 59 + ((this.getInstruments() == null) ? 0 : this.getInstruments().hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// Both nested fields are visited when non-null and the base answers true. Their answers
		// are ignored.
		if (super.isLeaf()) {
			if (Objects.nonNull(this.instruments)) {
				this.instruments.isLeaf();
			}
			if (Objects.nonNull(this.watchlistWithContentTO)) {
				this.watchlistWithContentTO.isLeaf();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onMessageReceived(final DataReader in) throws IOException {
		super.onMessageReceived(in);
		final int protocolVersion = in.getProtocolVersion();
		if (protocolVersion >= 8) {
			// The version 47 gate must match the writer's. At version 46 the stream holds only the
			// watchlist object, so reading instruments there would consume the wrong object.
			if (protocolVersion >= 47) {
				this.instruments = in.<ListTO>readObject();
			}
			this.watchlistWithContentTO = in.<WatchlistWithContentTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentResponseTO(super=" + super.toString() + ", watchlistWithContentTO=" + this.getWatchlistWithContentTO() + ", instruments=" + this.getInstruments() + ")";
	}
}
