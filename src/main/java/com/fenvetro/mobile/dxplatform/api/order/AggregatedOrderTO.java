/*
 * Groups a list of orders under one account key, code and instrument, with a wire form that needs
 * protocol version 19 or higher. The four fields are written and read in one order: account key,
 * code, instrument, orders, with object fields going through writeObject and readObject. diff and
 * markIncomplete pass every field through FieldMerger, and merge builds a fresh copy after
 * checkComplete. setOrders is the only setter and is guarded by checkMutable, and isLeaf cascades
 * to the non-null nested objects after the base class check passes.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AggregatedOrderTO extends BaseTransferObject {

  public static final AggregatedOrderTO DEFAULT = new AggregatedOrderTO();

  /**
   * Fields start from shared default objects and the empty list rather than null.
   */
  public AccountKeyTO mAccountKey = AccountKeyTO.DEFAULT4;
  public String code = "";
  public InstrumentTO instrument = InstrumentTO.DEFAULT;
  public ListTO orders = ListTO.getEmpty();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Below 19 there is no layout for this class, so sending fails before any of its fields is
    // written.
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // This order must match onMessageReceived exactly: account key, code, instrument, orders.
    out.writeObject(mAccountKey);
    out.writeString(code);
    out.writeObject(instrument);
    out.writeObject(orders);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    AggregatedOrderTO other = (AggregatedOrderTO) to;
    this.mAccountKey = FieldMerger.merge(other.mAccountKey, this.mAccountKey);
    this.code = FieldMerger.merge(other.code, this.code);
    this.instrument = FieldMerger.merge(other.instrument, this.instrument);
    this.orders = FieldMerger.merge(other.orders, this.orders);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    AggregatedOrderTO targetOrder = (AggregatedOrderTO) target;
    AggregatedOrderTO baseOrder = (AggregatedOrderTO) instance;
    targetOrder.mAccountKey = instance != null ? FieldMerger.delta(baseOrder.mAccountKey, this.mAccountKey) : this.mAccountKey;
    targetOrder.code = instance != null ? FieldMerger.delta(baseOrder.code, this.code) : this.code;
    targetOrder.instrument = instance != null ? FieldMerger.delta(baseOrder.instrument, this.instrument) : this.instrument;
    // When instance is null, all four fields are copied directly from this object, and the null
    // cast above is never dereferenced.
    targetOrder.orders = instance != null ? FieldMerger.delta(baseOrder.orders, this.orders) : this.orders;
  }

  public boolean canEqual(Object o) {
    return o instanceof AggregatedOrderTO;
  }

  @Override
  public AggregatedOrderTO merge(NodeHandle source) {
    // The copy is filled only after checkComplete has run, with source as the base for the deltas.
    checkComplete();
    AggregatedOrderTO copy = new AggregatedOrderTO();
    markIncomplete(source, copy);
    return copy;
  }

  public String getCode() {
    return code;
  }

  public InstrumentTO getInstrument() {
    return instrument;
  }

  public ListTO getOrders() {
    return orders;
  }

  public void setOrders(ListTO orders) {
    // checkMutable runs before the assignment, so if it throws, orders is left unchanged. What
    // gets stored is the value requireValue returns for the argument.
    checkMutable();
    this.orders = BaseTransferObject.requireValue(orders);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AggregatedOrderTO)) return false;
    AggregatedOrderTO other = (AggregatedOrderTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (code == null ? other.code != null : !code.equals(other.code)) return false;
    if (mAccountKey == null ? other.mAccountKey != null : !mAccountKey.equals(other.mAccountKey)) return false;
    if (instrument == null ? other.instrument != null : !instrument.equals(other.instrument)) return false;
    if (orders == null ? other.orders != null : !orders.equals(other.orders)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    result = result * 59 + (code == null ? 0 : code.hashCode());
    result = result * 59 + (mAccountKey == null ? 0 : mAccountKey.hashCode());
    result = result * 59 + (instrument == null ? 0 : instrument.hashCode());
    // With base hash h, the result is ((((h + 59) * 59 + code) * 59 + key) * 59 + instrument) * 59
    // + orders, using 0 for each null field, and int overflow wraps.
    return result * 59 + (orders != null ? orders.hashCode() : 0);
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(mAccountKey)) {
        // The boolean results of the nested calls are discarded; only the base class check decides
        // the return value.
        mAccountKey.isLeaf();
      }
      if (Objects.nonNull(instrument)) {
        instrument.isLeaf();
      }
      if (Objects.nonNull(orders)) {
        orders.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Each cast throws ClassCastException if the stream holds an object of another type at that
    // position.
    this.mAccountKey = (AccountKeyTO) in.readObject();
    this.code = in.readString();
    this.instrument = (InstrumentTO) in.readObject();
    this.orders = (ListTO) in.readObject();
  }

  @Override
  public String toString() {
    return "AggregatedOrderTO(super=" + super.toString() + ", code=" + code + ", accountKey=" + mAccountKey + ", instrument=" + instrument
        + ", orders=" + orders + ")";
  }
}
