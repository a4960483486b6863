/*
 * Carries an ErrorTO as the reply message on protocol version 8 and later. The base class part
 * always goes first on both the write and the read path, and the error object follows it. merge
 * and markIncomplete produce a fresh copy holding either the full error or its FieldMerger.delta
 * against a previous state. diff folds a base instance's error into this one.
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

public class WatchlistUpdateResponseTO extends BaseTransferObject {
	/**
	 * Holds ErrorTO.EMPTY from the no-arg constructor. isLeaf is called on it once at class load,
	 * and its result is not kept.
	 */
	public static final WatchlistUpdateResponseTO DEFAULT;

	static {
		DEFAULT = new WatchlistUpdateResponseTO();
		(WatchlistUpdateResponseTO.DEFAULT).isLeaf();
	}

	public ErrorTO errorTO;

	/**
	 * No other constructor exists, so a response starts with ErrorTO.EMPTY until a read or a merge
	 * replaces it.
	 */
	public WatchlistUpdateResponseTO() {
		this.errorTO = ErrorTO.EMPTY;
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		if (protocolVersion >= 8) {
			out.writeObject(this.errorTO);
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		// base must be a WatchlistUpdateResponseTO, or the cast throws after the base class diff
		// is done.
		this.errorTO = FieldMerger.merge(((WatchlistUpdateResponseTO) base).errorTO, this.errorTO);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistUpdateResponseTO out = (WatchlistUpdateResponseTO) to;
		final WatchlistUpdateResponseTO storedPrev = (WatchlistUpdateResponseTO) prev;
		// A null prev means no earlier state, so the whole error reference is handed to the output
		// instead of a delta.
		out.errorTO = ((storedPrev != null) ? FieldMerger.delta(storedPrev.errorTO, this.errorTO) : this.errorTO);
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistUpdateResponseTO;
	}

	@Override
	public WatchlistUpdateResponseTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistUpdateResponseTO out = new WatchlistUpdateResponseTO();
		this.markIncomplete(state, out);
		return out;
	}

	public ErrorTO getErrorTO() {
		return this.errorTO;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistUpdateResponseTO)) {
			return false;
		}
		final WatchlistUpdateResponseTO other = (WatchlistUpdateResponseTO) o;
		// Equal only when both sides accept each other through canEqual, the base parts match and
		// the errors are equal or both null.
		return other.canEqual(this) && super.equals(o) && ((this.getErrorTO() == null) ?
			(other.getErrorTO() == null) : this.getErrorTO().equals(other.getErrorTO()));
	}

	@Override
	public int hashCode() {
		// For example, a base hash of 0 and an error hash of 10 give 59 * 59 + 10 = 3491. A null
		// error adds 0, and overflow wraps as Java int arithmetic does.
		int result = 59 + super.hashCode();
		result = result * 59 + ((this.getErrorTO() == null) ? 0 : this.getErrorTO().hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// Descends into the error only when the base reports true. The error's own return value
		// does not change this result.
		if (super.isLeaf()) {
			if (Objects.nonNull(this.errorTO)) {
				this.errorTO.isLeaf();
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
			// Read position must match the write in onMessageSent: the base class part first, then
			// the error.
			this.errorTO = in.<ErrorTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistUpdateResponseTO(super=" + super.toString() + ", errorTO=" + this.getErrorTO() + ")";
	}
}
