/*
 * Carries one boolean across the wire that tells whether an instrument is among the favorites.
 * There is no setter: callers use the public field, and onMessageReceived fills it from the stream
 * right after the base fields. onMessageSent writes it back at that same position. Both refuse
 * protocol versions below 52 with InvalidObjectException. merge builds a fresh instance and lets
 * markIncomplete copy the flag into it. equals, hashCode and toString all combine the flag with
 * the base-class state.
 */
package com.fenvetro.mobile.dxplatform.api.watchlist;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public class IsInstrumentInFavoritesResponseTO extends BaseTransferObject {

  public static final IsInstrumentInFavoritesResponseTO PROTOTYPE;

  static {
    PROTOTYPE = new IsInstrumentInFavoritesResponseTO();
    // isLeaf runs once on the shared prototype when the class loads; its return value is dropped.
    PROTOTYPE.isLeaf();
  }

  public boolean isInstrumentInFavorites;

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    int version = dataWriter.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    dataWriter.writeBoolean(isInstrumentInFavorites);
  }

  @Override
  public void markIncomplete(NodeHandle complete, NodeHandle incomplete) {
    super.markIncomplete(complete, incomplete);
    IsInstrumentInFavoritesResponseTO into = (IsInstrumentInFavoritesResponseTO) incomplete;
    // The complete argument is never consulted for this field, so the copy always receives this
    // flag as it is, with no delta against a base.
    into.isInstrumentInFavorites = isInstrumentInFavorites;
  }

  public boolean canEqual(Object other) {
    return other instanceof IsInstrumentInFavoritesResponseTO;
  }

  @Override
  public IsInstrumentInFavoritesResponseTO merge(NodeHandle base) {
    checkComplete();
    IsInstrumentInFavoritesResponseTO copy = new IsInstrumentInFavoritesResponseTO();
    markIncomplete(base, copy);
    return copy;
  }

  public boolean isInstrumentInFavorites() {
    return isInstrumentInFavorites;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof IsInstrumentInFavoritesResponseTO)) {
      return false;
    }
    IsInstrumentInFavoritesResponseTO other = (IsInstrumentInFavoritesResponseTO) o;
    // Asking the other object's canEqual keeps equality symmetric when a subclass narrows it: if
    // the other side refuses, the objects differ even though instanceof passed.
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return isInstrumentInFavorites == other.isInstrumentInFavorites;
  }

  @Override
  public int hashCode() {
    // With super.hashCode() = 0 this gives 59 * 59 + 79 = 3560 for true and 3481 + 97 = 3578 for
    // false.
    return (super.hashCode() + 59) * 59 + (isInstrumentInFavorites ? 79 : 97);
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    int version = dataReader.getProtocolVersion();
    if (version < 52) throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The boolean must be read at the same point in the stream where onMessageSent wrote it, right
    // after the base fields.
    this.isInstrumentInFavorites = dataReader.readBoolean();
  }

  @Override
  public String toString() {
    return "IsInstrumentInFavoritesResponseTO(super=" + super.toString() + ", isInstrumentInFavorites=" + isInstrumentInFavorites + ")";
  }
}
