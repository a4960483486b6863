/*
 * Carries a WatchlistsTO as a message for protocol version 8 and later, writing or reading it just
 * after the base class part. merge builds a new instance and fills it through markIncomplete with
 * either the nested object or its FieldMerger.delta against a prior state. diff merges a base
 * instance's nested object into this one.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class WatchlistsResponseTO extends BaseTransferObject {
	/**
	 * Holds WatchlistsTO.DEFAULT from the no-arg constructor. isLeaf is called on it once at class
	 * load with the answer unused.
	 */
	public static final WatchlistsResponseTO DEFAULT;

	static {
		DEFAULT = new WatchlistsResponseTO();
		(WatchlistsResponseTO.DEFAULT).isLeaf();
	}

	public WatchlistsTO watchlistsTO;

	/**
	 * The only constructor, so each instance starts with WatchlistsTO.DEFAULT until a read, diff
	 * or merge replaces it.
	 */
	public WatchlistsResponseTO() {
		this.watchlistsTO = WatchlistsTO.DEFAULT;
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		if (protocolVersion >= 8) {
			out.writeObject(this.watchlistsTO);
			return;
		}
		// Only versions below 8 arrive here. They get InvalidObjectException, and no nested object
		// is written.
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		// A base of any other type throws ClassCastException, after super.diff has run.
		this.watchlistsTO = FieldMerger.merge(((WatchlistsResponseTO) base).watchlistsTO, this.watchlistsTO);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistsResponseTO out = (WatchlistsResponseTO) to;
		final WatchlistsResponseTO storedPrev = (WatchlistsResponseTO) prev;
		// Copies the reference when prev is null. Otherwise it stores only the delta between the
		// previous and the current nested object.
		out.watchlistsTO = ((storedPrev != null) ? FieldMerger.delta(storedPrev.watchlistsTO, this.watchlistsTO) : this.watchlistsTO);
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistsResponseTO;
	}

	@Override
	public WatchlistsResponseTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistsResponseTO out = new WatchlistsResponseTO();
		this.markIncomplete(state, out);
		return out;
	}

	public WatchlistsTO getWatchlistsTO() {
		return this.watchlistsTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistsResponseTO)) {
			return false;
		}
		final WatchlistsResponseTO other = (WatchlistsResponseTO) o;
		// canEqual is checked on the other object so that a subclass overriding it can reject the
		// match both ways.
		return other.canEqual(this) && super.equals(o) && ((this.getWatchlistsTO() == null) ?
			(other.getWatchlistsTO() == null) : this.getWatchlistsTO().equals(other.getWatchlistsTO()));
	}

	@Override
	public int hashCode() {
		int result = 59 + super.hashCode();
		// A null nested object counts as 0. For example, base 4 and nested hash 6 give (59 + 4) *
		// 59 + 6 = 3723.
		result = result * 59 + ((this.getWatchlistsTO() == null) ? 0 : this.getWatchlistsTO().hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// The nested object is visited only when the base answers true and it is non-null. Its own
		// answer is dropped.
		if (super.isLeaf()) {
			if (Objects.nonNull(this.watchlistsTO)) {
				this.watchlistsTO.isLeaf();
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
			// Reads the single object written by onMessageSent, at the same position after the
			// base class part.
			this.watchlistsTO = in.<WatchlistsTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistsResponseTO(super=" + super.toString() + ", watchlistsTO=" + this.getWatchlistsTO() + ")";
	}
}
