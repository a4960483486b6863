/*
 * Carries the result of a watchlist create call as two nested transfer objects: an ErrorTO and a
 * WatchlistTO, each starting at its type's EMPTY instance. onMessageSent and onMessageReceived
 * handle the base-class data first and then error followed by watchlist. Both methods refuse
 * protocol versions below 8 with InvalidObjectException. diff and markIncomplete reconcile each
 * field against a base object through FieldMerger. merge checks completeness and returns a new
 * instance that markIncomplete fills, so the fields of this object are left untouched.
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

public class WatchlistCreateResponseTO extends BaseTransferObject
{
  public WatchlistTO watchlist = WatchlistTO.EMPTY;
  public ErrorTO error = ErrorTO.EMPTY;

  public static final WatchlistCreateResponseTO EMPTY = new WatchlistCreateResponseTO();

  static
  {
    // The boolean result is discarded, so this call matters only for what isLeaf does to EMPTY and
    // its nested default fields.
    EMPTY.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter dw) throws IOException {
    super.onMessageSent(dw);
    int version = dw.getProtocolVersion();
    if (version >= 8)
    {
      // Error goes before watchlist, and onMessageReceived reads them back in that same order;
      // changing one side alone misaligns the stream.
      dw.writeObject(error);
      dw.writeObject(watchlist);
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  @Override
  public void diff(BaseTransferObject _b) {
    super.diff(_b);
    // _b must be a WatchlistCreateResponseTO or the cast throws ClassCastException, and a null _b
    // fails once base.error is read.
    WatchlistCreateResponseTO base = (WatchlistCreateResponseTO) _b;
    {
      error = FieldMerger.merge(base.error, error);
      watchlist = FieldMerger.merge(base.watchlist, watchlist);
    }
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _dest) {
    super.markIncomplete(_base, _dest);
    WatchlistCreateResponseTO dest = (WatchlistCreateResponseTO) _dest;
    WatchlistCreateResponseTO base = (WatchlistCreateResponseTO) _base;
    {
      // Without a base, dest receives the current references unchanged; with a base, each field is
      // replaced by FieldMerger.delta of base and current value.
      dest.error = (base != null ? FieldMerger.delta(base.error, error) : error);
      dest.watchlist = (base != null ? FieldMerger.delta(base.watchlist, watchlist) : watchlist);
    }
  }

  public boolean canEqual(Object other) { 
    return other instanceof WatchlistCreateResponseTO;
  }

  @Override
  public WatchlistCreateResponseTO merge(NodeHandle _base) {
    // Completeness is checked before the copy exists, and the fields are then written only on the
    // copy.
    checkComplete();
    WatchlistCreateResponseTO copy = new WatchlistCreateResponseTO();
    markIncomplete(_base, copy);
    return copy;
  }

  public ErrorTO getError()
  {
    return error;
  }

  public WatchlistTO getWatchlist()
  {
    return watchlist;
  }

  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (!(o instanceof WatchlistCreateResponseTO)) return false;
    WatchlistCreateResponseTO other = (WatchlistCreateResponseTO) o;
    // Asking other.canEqual(this) keeps equals symmetric if a subclass narrows canEqual.
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (this.watchlist == null ? other.watchlist != null : !this.watchlist.equals(other.watchlist)) return false;
    if (this.error == null ? other.error != null : !this.error.equals(other.error)) return false;
    return true;
  }

  public int hashCode()
  {
    // Worked example: with super hash h and both fields null the result is (h + 59) * 59 * 59,
    // because a null field adds 0 at its step.
    int result = super.hashCode() + 59;
    result = result * 59 + (this.watchlist == null ? 0 : this.watchlist.hashCode());
    result = result * 59 + (this.error == null ? 0 : this.error.hashCode());
    return result;
  }

  @Override
  public boolean isLeaf()
  {
    if (super.isLeaf())
    {
      if (Objects.nonNull(error))
        error.isLeaf();
      if (Objects.nonNull(watchlist))
        watchlist.isLeaf();
      // The nested isLeaf results are ignored, and null fields are skipped; only super.isLeaf
      // decides the return value.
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
      // Each object read is cast to the type expected at that position, so a stream written in
      // another order fails here with ClassCastException.
      error = (ErrorTO) dr.readObject();
      watchlist = (WatchlistTO) dr.readObject();
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  public String toString()
  {
    return "WatchlistCreateResponseTO(super=" + super.toString() + ", watchlist=" + this.watchlist + ", error=" + this.error + ")";
  }
}
