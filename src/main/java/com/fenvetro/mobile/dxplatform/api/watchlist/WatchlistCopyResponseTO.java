/*
 * Response object that carries a watchlist object and an error object, both starting as their
 * EMPTY instances. For protocol versions 50 and up, both travel as nested objects after the base
 * fields, error first and watchlist second, and onMessageReceived reads them in that order. diff
 * merges each nested field from an incoming object through FieldMerger.merge. markIncomplete and
 * merge produce a copy holding FieldMerger.delta values against a base. isLeaf passes the
 * base-class check on to both nested objects.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class WatchlistCopyResponseTO extends BaseTransferObject {

  public static final WatchlistCopyResponseTO PROTOTYPE;

  static {
    PROTOTYPE = new WatchlistCopyResponseTO();
    // Because isLeaf is overridden, this call also reaches the default EMPTY watchlist and error
    // whenever the base check passes.
    PROTOTYPE.isLeaf();
  }

  public WatchlistTO watchlist = WatchlistTO.EMPTY;

  public ErrorTO error = ErrorTO.EMPTY;

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(error)) error.isLeaf();
      // Each nested object is skipped when null, so null fields from a received stream do not
      // break this call.
      if (Objects.nonNull(watchlist)) watchlist.isLeaf();
      return true;
    }
    return false;
  }

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    if (version < 50) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Error is written before watchlist, the reverse of the field declarations; onMessageReceived
    // must keep this order.
    dataWriter.writeObject(error);
    dataWriter.writeObject(watchlist);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    WatchlistCopyResponseTO diff = (WatchlistCopyResponseTO) baseTransferObject;
    error = FieldMerger.merge(diff.error, error);
    watchlist = FieldMerger.merge(diff.watchlist, watchlist);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    WatchlistCopyResponseTO into = (WatchlistCopyResponseTO) incomplete;
    WatchlistCopyResponseTO from = (WatchlistCopyResponseTO) complete;
    // With a null complete, both fields of the copy point at this object's nested instances;
    // otherwise each holds the delta from complete's value.
    into.error = from != null ? FieldMerger.delta(from.error, error) : error;
    into.watchlist = from != null ? FieldMerger.delta(from.watchlist, watchlist) : watchlist;
  }

  public boolean canEqual(Object other) {
    return other instanceof WatchlistCopyResponseTO;
  }

  @Override
  public WatchlistCopyResponseTO merge(NodeHandle base) {
    checkComplete();
    WatchlistCopyResponseTO copy = new WatchlistCopyResponseTO();
    markIncomplete(base, copy);
    return copy;
  }

  public ErrorTO getError() {
    return error;
  }

  public WatchlistTO getWatchlist() {
    return watchlist;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WatchlistCopyResponseTO)) {
      return false;
    }
    WatchlistCopyResponseTO other = (WatchlistCopyResponseTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WatchlistTO thisWatchlist = this.watchlist;
    WatchlistTO otherWatchlist = other.watchlist;
    // equals and hashCode take watchlist before error; the order affects only the value hashCode
    // produces.
    if (thisWatchlist == null ? otherWatchlist != null : !thisWatchlist.equals(otherWatchlist)) {
      return false;
    }
    ErrorTO thisError = this.error;
    ErrorTO otherError = other.error;
    if (thisError == null ? otherError != null : !thisError.equals(otherError)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    WatchlistTO thisWatchlist = this.watchlist;
    int withWatchlist = result * 59 + (thisWatchlist == null ? 0 : thisWatchlist.hashCode());
    ErrorTO thisError = this.error;
    // With super.hashCode() and both nested hashes at 0: 59 * 59 = 3481, then 3481 * 59 = 205379.
    return withWatchlist * 59 + (thisError != null ? thisError.hashCode() : 0);
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 50) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    this.error = (ErrorTO) dataReader.readObject();
    // Each cast throws ClassCastException if the stream holds another type at that position.
    this.watchlist = (WatchlistTO) dataReader.readObject();
  }

  @Override
  public String toString() {
    return "WatchlistCopyResponseTO(super=" + super.toString() + ", watchlist=" + watchlist + ", error=" + error + ")";
  }
}
