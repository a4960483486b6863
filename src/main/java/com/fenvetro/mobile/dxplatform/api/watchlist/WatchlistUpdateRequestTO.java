/*
 * Wraps one WatchlistWithContentTO as a message that only protocol version 8 and later can carry.
 * onMessageSent and onMessageReceived let the base class handle its part first, then write or read
 * the single nested object, so both sides keep the same order. merge builds a fresh instance and
 * fills it through markIncomplete. That step copies the field, or stores FieldMerger.delta of the
 * old value against the current one when a previous state is given. diff works the other way,
 * folding a base instance's field into this one with FieldMerger.merge.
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

public class WatchlistUpdateRequestTO extends BaseTransferObject {
	/**
	 * Built by the no-arg constructor, so its field starts as WatchlistWithContentTO.DEFAULT. The
	 * static block calls isLeaf on it and ignores the result.
	 */
	public static final WatchlistUpdateRequestTO DEFAULT;

	static {
		DEFAULT = new WatchlistUpdateRequestTO();
		(WatchlistUpdateRequestTO.DEFAULT).isLeaf();
	}

	public WatchlistWithContentTO watchlistWithContentTO;

	/**
	 * The argument goes through requireValue before it is stored, while the no-arg constructor
	 * falls back to WatchlistWithContentTO.DEFAULT.
	 */
	public WatchlistUpdateRequestTO(final WatchlistWithContentTO watchlistWithContentTO) {
		this.watchlistWithContentTO = BaseTransferObject.<WatchlistWithContentTO>requireValue(watchlistWithContentTO);
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		if (protocolVersion >= 8) {
			out.writeObject(this.watchlistWithContentTO);
			return;
		}
		// Only versions below 8 reach this line. For example, version 7 fails with a message
		// ending in "protocol version 7", and nothing of this class's field is written.
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		// The cast assumes base is a WatchlistUpdateRequestTO. Any other type throws
		// ClassCastException here, after super.diff has already run.
		this.watchlistWithContentTO = FieldMerger.merge(((WatchlistUpdateRequestTO) base).watchlistWithContentTO, this.watchlistWithContentTO);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistUpdateRequestTO out = (WatchlistUpdateRequestTO) to;
		final WatchlistUpdateRequestTO storedPrev = (WatchlistUpdateRequestTO) prev;
		// With a null previous state the current reference is copied unchanged. Otherwise only the
		// delta against the previous field goes into the output.
		out.watchlistWithContentTO =
			(storedPrev != null) ? FieldMerger.delta(storedPrev.watchlistWithContentTO, this.watchlistWithContentTO) : this.watchlistWithContentTO;
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistUpdateRequestTO;
	}

	@Override
	public WatchlistUpdateRequestTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistUpdateRequestTO out = new WatchlistUpdateRequestTO();
		this.markIncomplete(state, out);
		return out;
	}

	public WatchlistWithContentTO getWatchlistWithContentTO() {
		return this.watchlistWithContentTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistUpdateRequestTO)) {
			return false;
		}
		final WatchlistUpdateRequestTO other = (WatchlistUpdateRequestTO) o;
		// canEqual is asked of the other object so that a subclass overriding it can refuse the
		// match from either side.
		return other.canEqual(this) && super.equals(o) && ((this.getWatchlistWithContentTO() == null) ?
			(other.getWatchlistWithContentTO() == null) : this.getWatchlistWithContentTO().equals(other.getWatchlistWithContentTO()));
	}

	@Override
	public int hashCode() {
		// Starts at 59 plus the base hash and folds in the field with a multiplier of 59, a null
		// field counting as 0. For example, base hash 1 and field hash 2 give (59 + 1) * 59 + 2 =
		// 3542.
		int result = 59 + super.hashCode();
		result = result * 59 + ((this.getWatchlistWithContentTO() == null) ? 0 : this.getWatchlistWithContentTO().hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// The nested field is visited only when the base answers true and the field is non-null.
		// Its own answer is ignored, and the base's answer is returned.
		if (super.isLeaf()) {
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
			// Must read exactly what onMessageSent wrote, in the same position after the base
			// class part.
			this.watchlistWithContentTO = in.<WatchlistWithContentTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistUpdateRequestTO(super=" + super.toString() + ", watchlistWithContentTO=" + this.getWatchlistWithContentTO() + ")";
	}

	public WatchlistUpdateRequestTO() {
		this.watchlistWithContentTO = WatchlistWithContentTO.DEFAULT;
	}
}
