/*
 * Request object that carries a single integer watchlist id. The id is set through the
 * constructor, or left at 0 by the no-argument one. It is written as one int after the base fields
 * and read back the same way for protocol versions 50 and up; lower versions throw
 * InvalidObjectException in both directions. diff folds an incoming object's id into this one
 * through FieldMerger.merge. merge builds a new instance whose id markIncomplete sets from a
 * FieldMerger.delta against the base, or in full when there is no base.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class WatchlistCopyRequestTO extends BaseTransferObject {

  public static final WatchlistCopyRequestTO PROTOTYPE;

  static {
    PROTOTYPE = new WatchlistCopyRequestTO();
    PROTOTYPE.isLeaf();
  }

  public int watchlistId;

  public WatchlistCopyRequestTO(int watchlistId) {
    this.watchlistId = watchlistId;
  }

  /**
   * merge relies on this constructor for its fresh instance, whose id stays 0 until markIncomplete
   * assigns it.
   */
  public WatchlistCopyRequestTO() {}

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    // The threshold here is 50, lower than the 52 used by the favorites messages in this package.
    if (version < 50) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    dataWriter.writeInt(watchlistId);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    WatchlistCopyRequestTO diff = (WatchlistCopyRequestTO) baseTransferObject;
    // A delta carries the id in full, so the received id is kept as it is.
    watchlistId = FieldMerger.merge(diff.watchlistId, watchlistId);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    WatchlistCopyRequestTO into = (WatchlistCopyRequestTO) incomplete;
    WatchlistCopyRequestTO from = (WatchlistCopyRequestTO) complete;
    // A null complete hands the copy this id directly, without calling FieldMerger.
    into.watchlistId = from != null ? FieldMerger.delta(from.watchlistId, watchlistId) : watchlistId;
  }

  public boolean canEqual(Object other) {
    return other instanceof WatchlistCopyRequestTO;
  }

  @Override
  public WatchlistCopyRequestTO merge(NodeHandle base) {
    checkComplete();
    WatchlistCopyRequestTO copy = new WatchlistCopyRequestTO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof WatchlistCopyRequestTO)) {
      return false;
    }
    WatchlistCopyRequestTO other = (WatchlistCopyRequestTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return watchlistId == other.watchlistId;
  }

  @Override
  public int hashCode() {
    // The int id is added directly: super.hashCode() = 0 and watchlistId = 7 give 59 * 59 + 7 =
    // 3488.
    return (super.hashCode() + 59) * 59 + watchlistId;
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 50) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Reads the int at the same position where onMessageSent wrote it.
    this.watchlistId = dataReader.readInt();
  }

  @Override
  public String toString() {
    return "WatchlistCopyRequestTO(super=" + super.toString() + ", watchlistId=" + watchlistId + ")";
  }
}
