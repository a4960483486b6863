/*
 * Returns the instruments found for a symbol search as one list, with the same delta, merge and
 * wire handling as the matching request. Sending and receiving both throw InvalidObjectException
 * when the stream's protocol version is under 56. merge copies through markIncomplete, which keeps
 * the list as is without a baseline or stores FieldMerger.delta against one. diff folds another
 * response's list in with FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class GetInstrumentsBySymbolResponseTO extends BaseTransferObject {
  public static final GetInstrumentsBySymbolResponseTO DEFAULT = new GetInstrumentsBySymbolResponseTO();

  static {
    DEFAULT.isLeaf();
  }

  /**
   * Starts as ListTO.getEmpty(), so getInstruments on a new response yields that empty list rather
   * than null.
   */
  public ListTO instruments = ListTO.getEmpty();

  @Override
  public GetInstrumentsBySymbolResponseTO merge(NodeHandle baseline) {
    this.checkComplete();
    GetInstrumentsBySymbolResponseTO copy = new GetInstrumentsBySymbolResponseTO();
    this.markIncomplete(baseline, copy);
    return copy;
  }

  @Override
  public void markIncomplete(NodeHandle baseline, NodeHandle target) {
    super.markIncomplete(baseline, target);
    GetInstrumentsBySymbolResponseTO result = (GetInstrumentsBySymbolResponseTO)target;
    GetInstrumentsBySymbolResponseTO previous = (GetInstrumentsBySymbolResponseTO)baseline;
    // Without a baseline the copy shares this object's list; with one, it gets FieldMerger.delta
    // of the two lists.
    result.instruments = previous != null ? FieldMerger.delta(previous.instruments, this.instruments) : this.instruments;
  }

  @Override
  public void diff(BaseTransferObject object) {
    super.diff(object);
    GetInstrumentsBySymbolResponseTO other = (GetInstrumentsBySymbolResponseTO)object;
    this.instruments = FieldMerger.merge(other.instruments, this.instruments);
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    int version = writer.getProtocolVersion();
    // Version 55 throws after the superclass part is written; 56 and above write the list as one
    // object.
    if (version < 56) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    } else {
      writer.writeObject(this.instruments);
    }
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    int version = reader.getProtocolVersion();
    if (version < 56) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    } else {
      // The cast expects a ListTO next in the stream; any other type throws ClassCastException.
      this.instruments = (ListTO) reader.readObject();
    }
  }

  public ListTO getInstruments() {
    // Hands back the field's own reference, with no copy made.
    return this.instruments;
  }

  @Override
  public int hashCode() {
    int prime = 59;
    int base = super.hashCode() + prime;
    return base * prime + (this.instruments == null ? 0 : this.instruments.hashCode());
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof GetInstrumentsBySymbolResponseTO)) {
      return false;
    } else {
      GetInstrumentsBySymbolResponseTO other = (GetInstrumentsBySymbolResponseTO)obj;
      // Asking the other object's canEqual keeps equals symmetric if a subclass narrows equality.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(obj)) {
        return false;
      } else {
        ListTO thisInstruments = this.instruments;
        ListTO otherInstruments = other.instruments;
        if (thisInstruments == null) {
          if (otherInstruments != null) {
            return false;
          }
        } else if (!thisInstruments.equals(otherInstruments)) {
          return false;
        }
        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof GetInstrumentsBySymbolResponseTO;
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      // The list is visited only when the superclass reports a leaf; its own answer is ignored and
      // true is returned.
      if (Objects.nonNull(this.instruments)) {
        this.instruments.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return "GetInstrumentsBySymbolResponseTO(super=" + super.toString() + ", instruments=" + this.instruments + ")";
  }

}
