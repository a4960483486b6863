/*
 * Carries two watchlist collections, one private and one public, as a transfer object that can be
 * diffed against a base, turned into a delta copy, and written to or read from a versioned message
 * stream. diff folds a base into this object field by field through FieldMerger.merge. merge
 * checks completeness and then has markIncomplete fill a fresh instance with per-field deltas.
 * Both stream methods call the superclass first and then handle the two lists in the same order,
 * and they accept only protocol version 8 or later.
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
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class WatchlistsTO extends BaseTransferObject {
  public static final WatchlistsTO DEFAULT = new WatchlistsTO();
  static {
    DEFAULT.isLeaf();
  }

  /**
   * Both lists start out pointing at the shared ListTO.EMPTY object rather than at a list of their
   * own.
   */
  public ListTO privateWatchlists = ListTO.EMPTY;
  public ListTO publicWatchlists = ListTO.EMPTY;

  public WatchlistsTO() {
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    WatchlistsTO base = (WatchlistsTO)_base;
    privateWatchlists = FieldMerger.merge(base.privateWatchlists, privateWatchlists);
    publicWatchlists = FieldMerger.merge(base.publicWatchlists, publicWatchlists);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    WatchlistsTO diff = (WatchlistsTO)_diff;
    WatchlistsTO base = (WatchlistsTO)_base;
    // With a null base there is nothing to compare against, so the diff gets this object's own
    // list references unchanged.
    diff.privateWatchlists = base == null ? privateWatchlists : FieldMerger.delta(base.privateWatchlists, privateWatchlists);
    diff.publicWatchlists = base == null ? publicWatchlists : FieldMerger.delta(base.publicWatchlists, publicWatchlists);
  }

  @Override
  public WatchlistsTO merge(NodeHandle _base) {
    checkComplete();
    WatchlistsTO copy = new WatchlistsTO();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    }
    if (Objects.nonNull(privateWatchlists)) {
      privateWatchlists.isLeaf();
    }
    if (Objects.nonNull(publicWatchlists)) {
      publicWatchlists.isLeaf();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // At version 7 or lower this throws InvalidObjectException, but only after the superclass has
    // already written its part to the stream.
    if (version >= 8) {
      out.writeObject(privateWatchlists);
      out.writeObject(publicWatchlists);
    }
    else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version >= 8) {
      privateWatchlists = (ListTO)in.readObject();
      publicWatchlists = (ListTO)in.readObject();
    }
    else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }
}
