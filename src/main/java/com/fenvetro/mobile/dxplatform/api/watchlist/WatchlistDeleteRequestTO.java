/*
 * Wraps a single WatchlistTO as a transfer object and streams it only for protocol version 8 and
 * above, throwing InvalidObjectException otherwise in both directions. Sending and receiving each
 * handle the base-class data before the watchlist. diff, markIncomplete and merge reconcile that
 * one field against a base through FieldMerger. equals, hashCode and isLeaf cover the field
 * together with the superclass state.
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

public class WatchlistDeleteRequestTO extends BaseTransferObject
{
  /**
   * The field is public and the constructor accepts any reference, so it can hold null; equals,
   * hashCode and isLeaf each check for that.
   */
  public WatchlistTO watchlist = WatchlistTO.EMPTY;

  public static final WatchlistDeleteRequestTO EMPTY = new WatchlistDeleteRequestTO();

  static
  {
    EMPTY.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter dw) throws IOException {
    super.onMessageSent(dw);
    int version = dw.getProtocolVersion();
    if (version >= 8)
    {
      // The base-class data is written first, matching the read order in onMessageReceived.
      dw.writeObject(watchlist);
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  @Override
  public void diff(BaseTransferObject _b) {
    super.diff(_b);
    // _b must be this class or the cast throws ClassCastException; a null _b fails when
    // base.watchlist is read.
    WatchlistDeleteRequestTO base = (WatchlistDeleteRequestTO) _b;
    {
      watchlist = FieldMerger.merge(base.watchlist, watchlist);
    }
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _dest) {
    super.markIncomplete(_base, _dest);
    WatchlistDeleteRequestTO dest = (WatchlistDeleteRequestTO) _dest;
    WatchlistDeleteRequestTO base = (WatchlistDeleteRequestTO) _base;
    {
      // A null base hands the current reference to dest as-is; otherwise dest gets
      // FieldMerger.delta of the base and current values.
      dest.watchlist = (base != null ? FieldMerger.delta(base.watchlist, watchlist) : watchlist);
    }
  }

  public boolean canEqual(Object other) { 
    return other instanceof WatchlistDeleteRequestTO;
  }

  @Override
  public WatchlistDeleteRequestTO merge(NodeHandle _base) {
    // Completeness is checked first, and the result is a new object, so this instance's watchlist
    // field stays as it was.
    checkComplete();
    WatchlistDeleteRequestTO copy = new WatchlistDeleteRequestTO();
    markIncomplete(_base, copy);
    return copy;
  }

  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (!(o instanceof WatchlistDeleteRequestTO)) return false;
    WatchlistDeleteRequestTO other = (WatchlistDeleteRequestTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (this.watchlist == null ? other.watchlist != null : !this.watchlist.equals(other.watchlist)) return false;
    return true;
  }

  public int hashCode()
  {
    // Worked example: with super hash h and a null watchlist the result is (h + 59) * 59.
    int result = super.hashCode() + 59;
    result = result * 59 + (this.watchlist == null ? 0 : this.watchlist.hashCode());
    return result;
  }

  @Override
  public boolean isLeaf()
  {
    if (super.isLeaf())
    {
      // A null watchlist is skipped, and the nested result does not affect the return value.
      if (Objects.nonNull(watchlist))
        watchlist.isLeaf();
      return true;
    }
    return false;
  }

  @Override
  public void onMessageReceived(DataReader dr) throws IOException {
    super.onMessageReceived(dr);
    int version = dr.getProtocolVersion();
    if (version >= 8)
    {
      watchlist = (WatchlistTO) dr.readObject();
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  public String toString()
  {
    return "WatchlistDeleteRequestTO(super=" + super.toString() + ", watchlistTO=" + this.watchlist + ")";
  }

  /**
   * Stores the given reference directly, including null; the watchlist object is shared rather
   * than copied.
   */
  public WatchlistDeleteRequestTO(WatchlistTO watchlist)
  {
    this.watchlist = WatchlistTO.EMPTY;
    this.watchlist = watchlist;
  }

  /**
   * Used for EMPTY and by merge; watchlist starts as WatchlistTO.EMPTY.
   */
  public WatchlistDeleteRequestTO()
  {
    this.watchlist = WatchlistTO.EMPTY;
  }
}
