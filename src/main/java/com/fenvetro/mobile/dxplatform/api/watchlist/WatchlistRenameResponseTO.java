/*
 * Holds just an ErrorTO, defaulting to ErrorTO.EMPTY, as a transfer object that streams at
 * protocol version 8 or later. Older versions make both directions throw InvalidObjectException.
 * On the wire the base-class data precedes the error. diff, markIncomplete and merge reconcile the
 * error against a base through FieldMerger, and equals, hashCode and isLeaf combine it with the
 * superclass state.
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

public class WatchlistRenameResponseTO extends BaseTransferObject
{
  public ErrorTO error = ErrorTO.EMPTY;

  public static final WatchlistRenameResponseTO EMPTY = new WatchlistRenameResponseTO();

  static
  {
    // The return value is discarded; only what isLeaf does to EMPTY and its nested error matters.
    EMPTY.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter dw) throws IOException {
    super.onMessageSent(dw);
    int version = dw.getProtocolVersion();
    if (version >= 8)
    {
      // Comes after the base-class data, the same position onMessageReceived reads.
      dw.writeObject(error);
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  @Override
  public void diff(BaseTransferObject _b) {
    super.diff(_b);
    // The cast demands a WatchlistRenameResponseTO, and a null _b fails when base.error is read.
    WatchlistRenameResponseTO base = (WatchlistRenameResponseTO) _b;
    {
      error = FieldMerger.merge(base.error, error);
    }
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _dest) {
    super.markIncomplete(_base, _dest);
    WatchlistRenameResponseTO dest = (WatchlistRenameResponseTO) _dest;
    WatchlistRenameResponseTO base = (WatchlistRenameResponseTO) _base;
    {
      // A null base passes the current error reference through; otherwise dest gets
      // FieldMerger.delta of the base and current errors.
      dest.error = (base != null ? FieldMerger.delta(base.error, error) : error);
    }
  }

  public boolean canEqual(Object other) { 
    return other instanceof WatchlistRenameResponseTO;
  }

  @Override
  public WatchlistRenameResponseTO merge(NodeHandle _base) {
    // After the completeness check, only the copy's error field is assigned.
    checkComplete();
    WatchlistRenameResponseTO copy = new WatchlistRenameResponseTO();
    markIncomplete(_base, copy);
    return copy;
  }

  public ErrorTO getError()
  {
    return error;
  }

  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (!(o instanceof WatchlistRenameResponseTO)) return false;
    WatchlistRenameResponseTO other = (WatchlistRenameResponseTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (this.error == null ? other.error != null : !this.error.equals(other.error)) return false;
    return true;
  }

  public int hashCode()
  {
    int result = super.hashCode() + 59;
    // Worked example: super hash h and a null error give (h + 59) * 59.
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
      // A null error is skipped, and only super.isLeaf decides the return value.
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
      // A non-ErrorTO object at this position makes the cast throw ClassCastException.
      error = (ErrorTO) dr.readObject();
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  public String toString()
  {
    return "WatchlistRenameResponseTO(super=" + super.toString() + ", errorTO=" + this.error + ")";
  }
}
