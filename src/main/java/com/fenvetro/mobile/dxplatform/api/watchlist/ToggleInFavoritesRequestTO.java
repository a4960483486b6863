/*
 * Request object that carries one instrument symbol, which starts as an empty string and can be
 * changed through setSymbol. For protocol versions 52 and up, the symbol travels as a single
 * string after the base fields. diff folds a received object into this one through
 * FieldMerger.merge. markIncomplete and merge go the other way and build a copy whose symbol is a
 * FieldMerger.delta against a base, or the full symbol when no base is given.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ToggleInFavoritesRequestTO extends BaseTransferObject {

  public static final ToggleInFavoritesRequestTO PROTOTYPE;

  static {
    PROTOTYPE = new ToggleInFavoritesRequestTO();
    PROTOTYPE.isLeaf();
  }

  public String symbol = "";

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Written right after the base fields; onMessageReceived reads it back at the same position,
    // so the two methods must change together.
    dataWriter.writeString(symbol);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    // The cast throws ClassCastException if the argument is a different transfer type.
    ToggleInFavoritesRequestTO diff = (ToggleInFavoritesRequestTO) baseTransferObject;
    // A delta carries the symbol in full, so the received symbol is kept as it is.
    symbol = FieldMerger.merge(diff.symbol, symbol);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    ToggleInFavoritesRequestTO into = (ToggleInFavoritesRequestTO) incomplete;
    // complete may be null: casting null succeeds, and the null check below then gives the copy
    // this symbol in full.
    ToggleInFavoritesRequestTO from = (ToggleInFavoritesRequestTO) complete;
    into.symbol = from != null ? FieldMerger.delta(from.symbol, symbol) : symbol;
  }

  public boolean canEqual(Object other) {
    return other instanceof ToggleInFavoritesRequestTO;
  }

  @Override
  public ToggleInFavoritesRequestTO merge(NodeHandle base) {
    checkComplete();
    ToggleInFavoritesRequestTO copy = new ToggleInFavoritesRequestTO();
    // base is passed as the complete side, so with a null base the copy holds this symbol
    // unchanged; otherwise it holds the delta between base and this.
    markIncomplete(base, copy);
    return copy;
  }

  public void setSymbol(String symbol) {
    // The mutability check runs before anything is stored, and only the value returned by
    // requireValue reaches the field.
    checkMutable();
    this.symbol = BaseTransferObject.requireValue(symbol);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ToggleInFavoritesRequestTO)) {
      return false;
    }
    ToggleInFavoritesRequestTO other = (ToggleInFavoritesRequestTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    String thisSymbol = this.symbol;
    String otherSymbol = other.symbol;
    // A null symbol matches only another null symbol; hashCode likewise counts a null symbol as 0.
    if (thisSymbol == null ? otherSymbol != null : !thisSymbol.equals(otherSymbol)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    String thisSymbol = this.symbol;
    // With super.hashCode() = 0 and an empty symbol (hash 0) the result is 59 * 59 = 3481; int
    // overflow simply wraps.
    return result * 59 + (thisSymbol == null ? 0 : thisSymbol.hashCode());
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    this.symbol = dataReader.readString();
  }

  @Override
  public String toString() {
    return "ToggleInFavoritesRequestTO(super=" + super.toString() + ", symbol=" + symbol + ")";
  }
}
