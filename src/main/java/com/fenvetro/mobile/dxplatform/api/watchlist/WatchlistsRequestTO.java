/*
 * A message with no fields of its own, accepted only on protocol version 8 and later. Both the
 * write and the read path run the base class part and then do nothing more for those versions, or
 * fail below them. diff and markIncomplete are not overridden, so merge relies on the base class
 * versions.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public class WatchlistsRequestTO extends BaseTransferObject {
	/**
	 * Created by the implicit constructor, and isLeaf is called on it once with the answer unused.
	 */
	public static final WatchlistsRequestTO DEFAULT;

	static {
		DEFAULT = new WatchlistsRequestTO();
		(WatchlistsRequestTO.DEFAULT).isLeaf();
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		// Nothing follows the base class part for versions 8 and up. A lower version still fails
		// below, even though no field would be written.
		if (protocolVersion >= 8) {
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistsRequestTO;
	}

	@Override
	public WatchlistsRequestTO merge(final NodeHandle state) {
		this.checkComplete();
		final WatchlistsRequestTO out = new WatchlistsRequestTO();
		// The base class markIncomplete fills the new instance, since this class adds no field to
		// copy.
		this.markIncomplete(state, out);
		return out;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistsRequestTO)) {
			return false;
		}
		final WatchlistsRequestTO other = (WatchlistsRequestTO) o;
		return other.canEqual(this) && super.equals(o);
	}

	@Override
	public int hashCode() {
		// Only 59 plus the base hash, so two instances with equal base hashes always hash alike.
		int result = 59 + super.hashCode();
		return result;
	}

	@Override
	public void onMessageReceived(final DataReader in) throws IOException {
		super.onMessageReceived(in);
		final int protocolVersion = in.getProtocolVersion();
		if (protocolVersion >= 8) {
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistsRequestTO(super=" + super.toString() + ")";
	}
}
