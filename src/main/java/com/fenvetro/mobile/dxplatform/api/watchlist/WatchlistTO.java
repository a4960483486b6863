/*
 * Holds one watchlist record: an int id, a name that starts as the empty string, and an editable
 * flag. The record streams at protocol version 8 or later, and older versions throw
 * InvalidObjectException. On the wire the order is editable, id, name, not the declaration order,
 * and onMessageReceived reads in exactly that order. markIncomplete reconciles id and name through
 * FieldMerger but copies editable directly. merge checks completeness and returns a new instance
 * filled through markIncomplete.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class WatchlistTO extends BaseTransferObject
{
  public int id;
  public String name = "";
  public boolean editable;

  public static final WatchlistTO EMPTY = new WatchlistTO();

  static
  {
    // The return value is dropped; the call runs for what isLeaf does to the shared EMPTY record.
    EMPTY.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter dw) throws IOException {
    super.onMessageSent(dw);
    int version = dw.getProtocolVersion();
    if (version >= 8)
    {
      // This write order is the wire contract, and changing it without the matching reads in
      // onMessageReceived shifts every later field.
      dw.writeBoolean(editable);
      dw.writeInt(id);
      dw.writeString(name);
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  @Override
  public void diff(BaseTransferObject _b) {
    super.diff(_b);
    WatchlistTO base = (WatchlistTO) _b;
    {
      id = FieldMerger.merge(base.id, id);
      name = FieldMerger.merge(base.name, name);
    }
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _dest) {
    super.markIncomplete(_base, _dest);
    WatchlistTO dest = (WatchlistTO) _dest;
    WatchlistTO base = (WatchlistTO) _base;
    {
      dest.editable = editable;
      // editable is copied as-is even when a base is given, while id and name go through
      // FieldMerger.delta; with no base, all three are copied directly.
      dest.id = (base != null ? FieldMerger.delta(base.id, id) : id);
      dest.name = (base != null ? FieldMerger.delta(base.name, name) : name);
    }
  }

  public boolean canEqual(Object other) { 
    return other instanceof WatchlistTO;
  }

  @Override
  public WatchlistTO merge(NodeHandle _base) {
    checkComplete();
    WatchlistTO copy = new WatchlistTO();
    markIncomplete(_base, copy);
    return copy;
  }

  public int getId()
  {
    return id;
  }

  public String getName()
  {
    return name;
  }

  public boolean isEditable()
  {
    return editable;
  }

  public boolean equals(Object o)
  {
    if (o == this) return true;
    if (!(o instanceof WatchlistTO)) return false;
    WatchlistTO other = (WatchlistTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    // id and editable compare by value, while name uses equals, with null matching only null.
    if (this.id != other.id) return false;
    if (this.name == null ? other.name != null : !this.name.equals(other.name)) return false;
    if (this.editable != other.editable) return false;
    return true;
  }

  public int hashCode()
  {
    // Worked example with super hash h, id 5, name null and editable false: (((h + 59) * 59 + 5) *
    // 59 + 0) * 59 + 97. The flag adds 79 when true and 97 when false, never 0.
    int result = super.hashCode() + 59;
    result = result * 59 + this.id;
    result = result * 59 + (this.name == null ? 0 : this.name.hashCode());
    result = result * 59 + (this.editable ? 79 : 97);
    return result;
  }

  @Override
  public void onMessageReceived(DataReader dr) throws IOException {
    super.onMessageReceived(dr);
    int version = dr.getProtocolVersion();
    if (version >= 8)
    {
      editable = dr.readBoolean();
      id = dr.readInt();
      name = dr.readString();
    }
    else
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  public String toString()
  {
    return "WatchlistTO(super=" + super.toString() + ", id=" + this.id + ", name=" + this.name + ", editable=" + this.editable + ")";
  }

  public WatchlistTO(int id, String name, boolean editable)
  {
    this.name = "";
    this.id = id;
    // name passes through requireValue before it is stored, while id and editable are stored
    // directly.
    this.name = requireValue(name);
    this.editable = editable;
  }

  /**
   * Used for EMPTY and by merge; id and editable keep the Java defaults 0 and false.
   */
  public WatchlistTO()
  {
    this.name = "";
  }
}
