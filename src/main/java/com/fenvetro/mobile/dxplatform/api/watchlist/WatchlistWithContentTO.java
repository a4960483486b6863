/*
 * Groups a WatchlistTO with a StringListTO of content for messages on protocol version 8 and
 * later. The wire order is content first, then the watchlist, both after the base class part, and
 * the reader keeps that order. merge and markIncomplete build a fresh instance whose fields are
 * either copied or turned into a FieldMerger.delta against a prior state. diff folds both fields
 * in from a base instance.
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

public class WatchlistWithContentTO extends BaseTransferObject {
	/**
	 * Uses the field initializers, so both fields are EMPTY. isLeaf is called once at class load
	 * with its result discarded.
	 */
	public static final WatchlistWithContentTO DEFAULT;

	static {
		DEFAULT = new WatchlistWithContentTO();
		(WatchlistWithContentTO.DEFAULT).isLeaf();
	}

	/**
	 * The no-arg constructor adds nothing, so these initializers are the only defaults for DEFAULT
	 * and for each merge output.
	 */
	public StringListTO content = StringListTO.EMPTY;
	public WatchlistTO watchlist = WatchlistTO.EMPTY;

	/**
	 * Both arguments pass through requireValue, replacing the EMPTY initial values.
	 */
	public WatchlistWithContentTO(final WatchlistTO watchlist, final StringListTO content) {
		this.watchlist = BaseTransferObject.<WatchlistTO>requireValue(watchlist);
		this.content = BaseTransferObject.<StringListTO>requireValue(content);
	}

	@Override
	public void onMessageSent(final DataWriter out) throws IOException {
		super.onMessageSent(out);
		final int protocolVersion = out.getProtocolVersion();
		// Content is written before the watchlist, the reverse of the constructor's parameter
		// order. onMessageReceived depends on this sequence.
		if (protocolVersion >= 8) {
			out.writeObject(this.content);
			out.writeObject(this.watchlist);
			return;
		}
		// Versions below 8 fail here, and neither field is written for them.
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public void diff(final BaseTransferObject base) {
		super.diff(base);
		final WatchlistWithContentTO other = (WatchlistWithContentTO) base;
		// The cast fails for any other base type. Content is merged before the watchlist.
		this.content = FieldMerger.merge(other.content, this.content);
		this.watchlist = FieldMerger.merge(other.watchlist, this.watchlist);
	}

	@Override
	public void markIncomplete(final NodeHandle prev, final NodeHandle to) {
		super.markIncomplete(prev, to);
		final WatchlistWithContentTO out = (WatchlistWithContentTO) to;
		final WatchlistWithContentTO storedPrev = (WatchlistWithContentTO) prev;
		// A non-null prev yields deltas for both fields. A null prev copies both references
		// unchanged.
		out.content = ((storedPrev != null) ? FieldMerger.delta(storedPrev.content, this.content) : this.content);
		out.watchlist = ((storedPrev != null) ? FieldMerger.delta(storedPrev.watchlist, this.watchlist) : this.watchlist);
	}

	public boolean canEqual(final Object other) {
		return other instanceof WatchlistWithContentTO;
	}

	@Override
	public WatchlistWithContentTO merge(final NodeHandle state) {
		this.checkComplete();
		// The new instance starts from the EMPTY initializers, and markIncomplete then overwrites
		// both fields.
		final WatchlistWithContentTO out = new WatchlistWithContentTO();
		this.markIncomplete(state, out);
		return out;
	}

	public StringListTO getContent() {
		return this.content;
	}

	public WatchlistTO getWatchlist() {
		return this.watchlist;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof WatchlistWithContentTO)) {
			return false;
		}
		final WatchlistWithContentTO other = (WatchlistWithContentTO) o;
		// Watchlist is compared before content here, unlike the wire order. Either field matches
		// when both sides hold null.
		return other.canEqual(this) && super.equals(o) && ((this.getWatchlist() == null) ?
			(other.getWatchlist() == null) : this.getWatchlist().equals(other.getWatchlist())) && ((this.getContent() == null) ?
			(other.getContent() == null) : this.getContent().equals(other.getContent()));
	}

	@Override
	public int hashCode() {
		// The watchlist folds in before content. For example, base 0, watchlist hash 3 and content
		// hash 4 give (59 * 59 + 3) * 59 + 4 = 205560.
		int result = 59 + super.hashCode();
		result = result * 59 + ((this.getWatchlist() == null) ? 0 : this.getWatchlist().hashCode());
		result = result * 59 + ((this.getContent() == null) ? 0 : this.getContent().hashCode());
		return result;
	}

	@Override
	public boolean isLeaf() {
		// Non-null nested fields are visited only when the base answers true. Their answers do not
		// affect the result.
		if (super.isLeaf()) {
			if (Objects.nonNull(this.content)) {
				this.content.isLeaf();
			}
			if (Objects.nonNull(this.watchlist)) {
				this.watchlist.isLeaf();
			}
			return true;
		}
		return false;
	}

	@Override
	public void onMessageReceived(final DataReader in) throws IOException {
		super.onMessageReceived(in);
		final int protocolVersion = in.getProtocolVersion();
		// Must read content before the watchlist, exactly as onMessageSent wrote them.
		if (protocolVersion >= 8) {
			this.content = in.<StringListTO>readObject();
			this.watchlist = in.<WatchlistTO>readObject();
			return;
		}
		throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
	}

	@Override
	public String toString() {
		return "WatchlistWithContentTO(super=" + super.toString() + ", watchlist=" + this.getWatchlist() + ", content=" + this.getContent() + ")";
	}

	public WatchlistWithContentTO() {}
}
