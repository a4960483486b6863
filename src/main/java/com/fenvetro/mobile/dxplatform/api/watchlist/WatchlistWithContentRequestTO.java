/*
 * Wraps a WatchlistTO as a message for protocol version 8 and later, writing and reading it right
 * after the base class part. merge creates an empty instance and lets markIncomplete fill it with
 * either the watchlist itself or its FieldMerger.delta against a prior state. diff merges a base
 * instance's watchlist into this one.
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

public class WatchlistWithContentRequestTO extends BaseTransferObject {
	/**
	 * Created through the no-arg constructor, so it carries WatchlistTO.EMPTY. The static block
	 * then calls isLeaf on it and drops the answer.
	 */
	public static final WatchlistWithContentRequestTO DEFAULT;

	static {
		DEFAULT = new WatchlistWithContentRequestTO();
		(WatchlistWithContentRequestTO.DEFAULT).isLeaf();
	}

	public WatchlistTO watchlistTO;

	/**
	 * The argument is stored as given, without the requireValue call that other constructors in
	 * this package use. A null is tolerated by equals, hashCode and isLeaf, which all check for
	 * it.
	 */
	public WatchlistWithContentRequestTO(final WatchlistTO watchlistTO) {
		this.watchlistTO = watchlistTO;
	}

	/**
	 * The fallback value that DEFAULT and each merge output start from.
	 */
	public WatchlistWithContentRequestTO() {
		this.watchlistTO = WatchlistTO.EMPTY;
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		if (protocolVersion >= 8) {
			out.writeObject(this.watchlistTO);
			return;
		}
		// Only versions below 8 reach this line. Nothing about the watchlist is written for them,
		// and the call fails instead.
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		// The cast to WatchlistWithContentRequestTO throws for any other base type, after
		// super.diff has already changed state.
		this.watchlistTO = FieldMerger.merge(((WatchlistWithContentRequestTO) base).watchlistTO, this.watchlistTO);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistWithContentRequestTO out = (WatchlistWithContentRequestTO) to;
		final WatchlistWithContentRequestTO storedPrev = (WatchlistWithContentRequestTO) prev;
		// Without a previous state the output shares this instance's watchlist reference. With
		// one, it gets only the delta.
		out.watchlistTO = ((storedPrev != null) ? FieldMerger.delta(storedPrev.watchlistTO, this.watchlistTO) : this.watchlistTO);
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentRequestTO;
	}

	@Override
	public WatchlistWithContentRequestTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistWithContentRequestTO out = new WatchlistWithContentRequestTO();
		this.markIncomplete(state, out);
		return out;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistWithContentRequestTO)) {
			return false;
		}
		final WatchlistWithContentRequestTO other = (WatchlistWithContentRequestTO) o;
		// Reads the field directly rather than through a getter, since this class declares none.
		// The null handling matches hashCode.
		return other.canEqual(this) && super.equals(o) && ((this.watchlistTO == null) ?
			(other.watchlistTO == null) : this.watchlistTO.equals(other.watchlistTO));
	}

	@Override
	public int hashCode() {
		int result = 59 + super.hashCode();
		// A null watchlist contributes 0. For example, base hash 2 and watchlist hash 5 give (59 +
		// 2) * 59 + 5 = 3604.
		result = result * 59 + ((this.watchlistTO == null) ? 0 : this.watchlistTO.hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// The watchlist is visited only after the base answers true and only when it is non-null.
		if (super.isLeaf()) {
			if (Objects.nonNull(this.watchlistTO)) {
				this.watchlistTO.isLeaf();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onMessageReceived(final DataReader in) throws IOException {
		super.onMessageReceived(in);
		final int protocolVersion = in.getProtocolVersion();
		// Mirrors onMessageSent: one object read after the base class part, for versions 8 and up.
		if (protocolVersion >= 8) {
			this.watchlistTO = in.<WatchlistTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentRequestTO(super=" + super.toString() + ", watchlistTO=" + this.watchlistTO + ")";
	}
}
