/*
 * Request object that wraps a single nested watchlist-with-content object. The nested object
 * starts as WatchlistWithContentTO.DEFAULT and can be replaced through the one-argument
 * constructor. It is serialized as one nested object after the base fields and is accepted from
 * protocol version 8 upward, well below the other messages in this package. diff, markIncomplete
 * and merge apply the package's FieldMerger pattern to the nested object, and isLeaf forwards the
 * base-class check to it.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class WatchlistCreateRequestTO extends BaseTransferObject {

  public static final WatchlistCreateRequestTO PROTOTYPE;

  static {
    PROTOTYPE = new WatchlistCreateRequestTO();
    PROTOTYPE.isLeaf();
  }

  public WatchlistWithContentTO watchlistWithContentTO = WatchlistWithContentTO.DEFAULT;

  /**
   * The field initializer sets DEFAULT first; this assignment then replaces it with whatever
   * requireValue returns.
   */
  public WatchlistCreateRequestTO(WatchlistWithContentTO watchlistWithContentTO) {
    // The argument passes through requireValue before it is stored.
    this.watchlistWithContentTO = BaseTransferObject.requireValue(watchlistWithContentTO);
  }

  /**
   * merge uses this constructor for a fresh instance that holds DEFAULT until markIncomplete
   * overwrites the field.
   */
  public WatchlistCreateRequestTO() {}

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      // A null nested object is skipped; whenever the base check passes, the prototype's DEFAULT
      // content gets marked too.
      if (Objects.nonNull(watchlistWithContentTO)) watchlistWithContentTO.isLeaf();
      return true;
    }
    return false;
  }

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    // Any version from 8 up is accepted; below that, both sending and receiving throw
    // InvalidObjectException with the version in the message.
    if (version < 8) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    dataWriter.writeObject(watchlistWithContentTO);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    WatchlistCreateRequestTO diff = (WatchlistCreateRequestTO) baseTransferObject;
    // The nested object, if it arrived incomplete, is completed against the base's content.
    watchlistWithContentTO = FieldMerger.merge(diff.watchlistWithContentTO, watchlistWithContentTO);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    WatchlistCreateRequestTO into = (WatchlistCreateRequestTO) incomplete;
    WatchlistCreateRequestTO from = (WatchlistCreateRequestTO) complete;
    // A null complete leaves the copy pointing at this object's nested instance; otherwise it gets
    // the FieldMerger.delta of the two.
    into.watchlistWithContentTO = from != null ? FieldMerger.delta(from.watchlistWithContentTO, watchlistWithContentTO) : watchlistWithContentTO;
  }

  public boolean canEqual(Object other) {
    return other instanceof WatchlistCreateRequestTO;
  }

  @Override
  public WatchlistCreateRequestTO merge(NodeHandle base) {
    checkComplete();
    WatchlistCreateRequestTO copy = new WatchlistCreateRequestTO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WatchlistCreateRequestTO)) {
      return false;
    }
    WatchlistCreateRequestTO other = (WatchlistCreateRequestTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    WatchlistWithContentTO thisContent = this.watchlistWithContentTO;
    WatchlistWithContentTO otherContent = other.watchlistWithContentTO;
    // Two null nested objects count as equal; hashCode maps null to 0 to match.
    if (thisContent == null ? otherContent != null : !thisContent.equals(otherContent)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    WatchlistWithContentTO thisContent = this.watchlistWithContentTO;
    // With super.hashCode() = 0 and a nested hash of 0 the result is 59 * 59 = 3481.
    return result * 59 + (thisContent == null ? 0 : thisContent.hashCode());
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 8) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The cast needs a WatchlistWithContentTO at this point in the stream; any other type throws
    // ClassCastException.
    this.watchlistWithContentTO = (WatchlistWithContentTO) dataReader.readObject();
  }

  @Override
  public String toString() {
    return "WatchlistCreateRequestTO(super=" + super.toString() + ", watchlistWithContentTO=" + watchlistWithContentTO + ")";
  }
}
