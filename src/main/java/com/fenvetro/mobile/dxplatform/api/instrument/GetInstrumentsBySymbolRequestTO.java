/*
 * Asks for the instruments that match a list of symbol strings, and carries that list through
 * delta copies, merging and wire transfer. Both serialization directions refuse protocol versions
 * below 56 by throwing InvalidObjectException, so this request travels only at version 56 or
 * later. merge and markIncomplete produce a copy holding either the raw list or FieldMerger.delta
 * of it against a baseline. diff folds another request's list in with FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class GetInstrumentsBySymbolRequestTO extends BaseTransferObject {
  public static final GetInstrumentsBySymbolRequestTO DEFAULT = new GetInstrumentsBySymbolRequestTO();

  static {
    DEFAULT.isLeaf();
  }

  public StringListTO symbolsToSearch = StringListTO.EMPTY;

  /**
   * Stores the given list as is; a null argument is accepted, and hashCode, equals and isLeaf
   * check for null before using it.
   */
  public GetInstrumentsBySymbolRequestTO(StringListTO symbolsToSearch) {
    this.symbolsToSearch = symbolsToSearch;
  }

  /**
   * Leaves symbolsToSearch at StringListTO.EMPTY; merge uses this constructor for its blank copy.
   */
  public GetInstrumentsBySymbolRequestTO() {
  }

  @Override
  public GetInstrumentsBySymbolRequestTO merge(NodeHandle baseline) {
    this.checkComplete();
    GetInstrumentsBySymbolRequestTO copy = new GetInstrumentsBySymbolRequestTO();
    this.markIncomplete(baseline, copy);
    return copy;
  }

  @Override
  public void markIncomplete(NodeHandle baseline, NodeHandle target) {
    super.markIncomplete(baseline, target);
    GetInstrumentsBySymbolRequestTO result = (GetInstrumentsBySymbolRequestTO)target;
    GetInstrumentsBySymbolRequestTO previous = (GetInstrumentsBySymbolRequestTO)baseline;
    // A null baseline passes the list straight through; otherwise the copy holds FieldMerger.delta
    // of the baseline list and this one.
    result.symbolsToSearch = previous != null ? FieldMerger.delta(previous.symbolsToSearch, this.symbolsToSearch) : this.symbolsToSearch;
  }

  @Override
  public void diff(BaseTransferObject object) {
    super.diff(object);
    GetInstrumentsBySymbolRequestTO other = (GetInstrumentsBySymbolRequestTO)object;
    this.symbolsToSearch = FieldMerger.merge(other.symbolsToSearch, this.symbolsToSearch);
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    // The gate runs after the superclass has written its part: version 55 throws, 56 or higher
    // writes the list.
    int version = writer.getProtocolVersion();
    if (version < 56) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    } else {
      writer.writeObject(this.symbolsToSearch);
    }
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    int version = reader.getProtocolVersion();
    // The version gate sits before the read, so an older stream fails with InvalidObjectException,
    // itself an IOException, rather than being parsed.
    if (version < 56) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    } else {
      this.symbolsToSearch = (StringListTO) reader.readObject();
    }
  }

  @Override
  public int hashCode() {
    int prime = 59;
    int base = super.hashCode() + prime;
    // A null list adds 0, giving (super.hashCode() + 59) * 59.
    return base * prime + (this.symbolsToSearch == null ? 0 : this.symbolsToSearch.hashCode());
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof GetInstrumentsBySymbolRequestTO)) {
      return false;
    } else {
      GetInstrumentsBySymbolRequestTO other = (GetInstrumentsBySymbolRequestTO)obj;
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(obj)) {
        return false;
      } else {
        StringListTO thisSymbols = this.symbolsToSearch;
        StringListTO otherSymbols = other.symbolsToSearch;
        if (thisSymbols == null) {
          if (otherSymbols != null) {
            return false;
          }
        } else if (!thisSymbols.equals(otherSymbols)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof GetInstrumentsBySymbolRequestTO;
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(this.symbolsToSearch)) {
        this.symbolsToSearch.isLeaf();
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return "GetInstrumentsBySymbolRequestTO(super=" + super.toString() + ", symbolsToSearch=" + this.symbolsToSearch + ")";
  }
}
