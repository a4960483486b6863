/*
 * Response object that holds an error object, an instrument symbol and a favorite flag.
 * onMessageSent writes them after the base fields in the order error, flag, symbol, and
 * onMessageReceived reads them back in that exact order. Both reject protocol versions below 52.
 * diff and markIncomplete pass the error and the symbol through FieldMerger, while the flag is
 * never merged and is copied as a plain value. isLeaf extends the base check to the nested error
 * object, and the prototype in the static block has this done once at class load.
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

public class ToggleInFavoritesResponseTO extends BaseTransferObject {

  public static final ToggleInFavoritesResponseTO PROTOTYPE;

  static {
    PROTOTYPE = new ToggleInFavoritesResponseTO();
    PROTOTYPE.isLeaf();
  }

  public ErrorTO errorTO = ErrorTO.EMPTY;

  public String symbol = "";

  public boolean isInFavorites;

  @Override
  public boolean isLeaf() {
    // The nested error is marked only when the base-class check returns true, and a null error is
    // skipped rather than dereferenced.
    if (super.isLeaf()) {
      if (Objects.nonNull(errorTO)) errorTO.isLeaf();
      return true;
    }
    return false;
  }

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The stream order is error, flag, symbol, which differs from the field declaration order;
    // onMessageReceived must keep the same sequence.
    dataWriter.writeObject(errorTO);
    dataWriter.writeBoolean(isInFavorites);
    dataWriter.writeString(symbol);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    ToggleInFavoritesResponseTO diff = (ToggleInFavoritesResponseTO) baseTransferObject;
    errorTO = FieldMerger.merge(diff.errorTO, errorTO);
    // isInFavorites is left out here, so after diff this object keeps its own flag whatever the
    // argument holds.
    symbol = FieldMerger.merge(diff.symbol, symbol);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    ToggleInFavoritesResponseTO into = (ToggleInFavoritesResponseTO) incomplete;
    ToggleInFavoritesResponseTO from = (ToggleInFavoritesResponseTO) complete;
    into.errorTO = from != null ? FieldMerger.delta(from.errorTO, errorTO) : errorTO;
    // The flag is copied unchanged even when a base is present, unlike the two fields on either
    // side of it.
    into.isInFavorites = isInFavorites;
    into.symbol = from != null ? FieldMerger.delta(from.symbol, symbol) : symbol;
  }

  public boolean canEqual(Object other) {
    return other instanceof ToggleInFavoritesResponseTO;
  }

  @Override
  public ToggleInFavoritesResponseTO merge(NodeHandle base) {
    checkComplete();
    ToggleInFavoritesResponseTO copy = new ToggleInFavoritesResponseTO();
    markIncomplete(base, copy);
    return copy;
  }

  public ErrorTO getErrorTO() {
    return errorTO;
  }

  public boolean isInFavorites() {
    return isInFavorites;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ToggleInFavoritesResponseTO)) {
      return false;
    }
    ToggleInFavoritesResponseTO other = (ToggleInFavoritesResponseTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ErrorTO thisErrorTO = this.errorTO;
    ErrorTO otherErrorTO = other.errorTO;
    // Both reference fields are compared null-safely: two nulls match, and a single null does not.
    if (thisErrorTO == null ? otherErrorTO != null : !thisErrorTO.equals(otherErrorTO)) {
      return false;
    }
    String thisSymbol = this.symbol;
    String otherSymbol = other.symbol;
    if (thisSymbol == null ? otherSymbol != null : !thisSymbol.equals(otherSymbol)) {
      return false;
    }
    return isInFavorites == other.isInFavorites;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    ErrorTO thisErrorTO = this.errorTO;
    int withError = result * 59 + (thisErrorTO == null ? 0 : thisErrorTO.hashCode());
    String thisSymbol = this.symbol;
    // Each step multiplies by 59. With super.hashCode() and the error and symbol hashes all 0: 59
    // * 59 = 3481, then * 59 = 205379, then * 59 = 12117361, plus 79 in favorites (12117440) or 97
    // otherwise (12117458).
    return (withError * 59 + (thisSymbol != null ? thisSymbol.hashCode() : 0)) * 59 + (isInFavorites ? 79 : 97);
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The cast needs an ErrorTO at this position in the stream; any other type throws
    // ClassCastException.
    this.errorTO = (ErrorTO) dataReader.readObject();
    this.isInFavorites = dataReader.readBoolean();
    this.symbol = dataReader.readString();
  }

  @Override
  public String toString() {
    return "ToggleInFavoritesResponseTO(super=" + super.toString() + ", errorTO=" + errorTO + ", symbol=" + symbol
        + ", isInFavorites=" + isInFavorites + ")";
  }
}
