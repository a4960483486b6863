/*
 * Bundles order validation parameters: a PricedOrderValidationParamsTO, a
 * LimitAttachOrderValidationParamsV2TO as takeProfitParams, a StopAttachOrderValidationParamsV2TO
 * as stopLossParams, four boolean flags, and bid and ask longs. Each hook calls the superclass
 * first and then handles these fields. The three nested objects take part in diff, delta encoding,
 * isLeaf and the wire format through their own methods. merge calls checkComplete, creates a fresh
 * instance and fills it through markIncomplete. The nested fields start as the other classes'
 * shared DEFAULT instances, so new instances share them by reference.
 */
package com.fenvetro.mobile.dxplatform.api.editor.attach.v2;

import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import lombok.Getter;
import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ProtectedOrderValidationParamsV2TO extends OrderValidationParamsTO {

  public static final ProtectedOrderValidationParamsV2TO DEFAULT = new ProtectedOrderValidationParamsV2TO();
  static {
    DEFAULT.isLeaf();
  }

  /**
   * The field is declared as PricedOrderValidationParamsTO but starts as
   * MarketOrderValidationParamsTO.DEFAULT. onMessageReceived casts whatever object arrives to
   * PricedOrderValidationParamsTO, so any other type fails with ClassCastException.
   */
  @Getter
  public PricedOrderValidationParamsTO orderParams = MarketOrderValidationParamsTO.DEFAULT;

  /**
   * The four flags start false and never go through FieldMerger. diff leaves them untouched, and
   * markIncomplete copies them straight across whether or not base is null.
   */
  @Getter
  public boolean takeProfitToggleEnabled;

  @Getter
  public boolean defaultTakeProfitEnabled;

  @Getter
  public LimitAttachOrderValidationParamsV2TO takeProfitParams = LimitAttachOrderValidationParamsV2TO.DEFAULT;

  @Getter
  public boolean stopLossToggleEnabled;

  @Getter
  public boolean defaultStopLossEnabled;

  @Getter
  public StopAttachOrderValidationParamsV2TO stopLossParams = StopAttachOrderValidationParamsV2TO.DEFAULT;

  /**
   * bid and ask start at 0. Unlike the flags, they are merged in diff and stored as deltas against
   * base in markIncomplete.
   */
  @Getter
  public long bid;

  @Getter
  public long ask;

  @Override
  public void diff(BaseTransferObject _from) {
    super.diff(_from);
    // The cast throws ClassCastException for any _from that is not this class or a subclass. By
    // then the superclass has already merged its part.
    ProtectedOrderValidationParamsV2TO other = ((ProtectedOrderValidationParamsV2TO) _from);
    bid = FieldMerger.merge(other.bid, bid);
    ask = FieldMerger.merge(other.ask, ask);
    orderParams = FieldMerger.merge(other.orderParams, orderParams);
    stopLossParams = FieldMerger.merge(other.stopLossParams, stopLossParams);
    takeProfitParams = FieldMerger.merge(other.takeProfitParams, takeProfitParams);
  }

  /**
   * Produces a diff against base, or a full copy when base is null.
   */
  @Override
  public void markIncomplete(NodeHandle base, NodeHandle result) {
    super.markIncomplete(base, result);
    ProtectedOrderValidationParamsV2TO target = (ProtectedOrderValidationParamsV2TO) result;
    // A null base survives this cast. Only the longs and nested objects switch between delta and
    // full value on baseParams; the flag assignments below ignore it.
    ProtectedOrderValidationParamsV2TO baseParams = (ProtectedOrderValidationParamsV2TO) base;
    target.bid = (baseParams != null) ? FieldMerger.delta(baseParams.bid, bid) : bid;
    target.ask = (baseParams != null) ? FieldMerger.delta(baseParams.ask, ask) : ask;
    target.defaultStopLossEnabled = defaultStopLossEnabled;
    target.defaultTakeProfitEnabled = defaultTakeProfitEnabled;
    target.orderParams = (baseParams != null) ? FieldMerger.delta(baseParams.orderParams, orderParams) : orderParams;
    target.stopLossParams = (baseParams != null) ? FieldMerger.delta(baseParams.stopLossParams, stopLossParams) : stopLossParams;
    target.stopLossToggleEnabled = stopLossToggleEnabled;
    target.takeProfitParams = (baseParams != null) ? FieldMerger.delta(baseParams.takeProfitParams, takeProfitParams) : takeProfitParams;
    target.takeProfitToggleEnabled = takeProfitToggleEnabled;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof ProtectedOrderValidationParamsV2TO;
  }

  /**
   * Resolves the nested transfer objects once the superclass has resolved this one.
   *
   * @return whether the superclass resolved this object.
   */
  @Override
  public boolean isLeaf() {
    boolean cascadingUpdate = super.isLeaf();
    if (cascadingUpdate) {
      if (Objects.nonNull(orderParams)) {
        orderParams.isLeaf();
      }
      if (Objects.nonNull(stopLossParams)) {
        stopLossParams.isLeaf();
      }
      if (Objects.nonNull(takeProfitParams)) {
        takeProfitParams.isLeaf();
      }
    }
    return cascadingUpdate;
  }

  @Override
  public void onMessageReceived(DataReader _input) throws IOException {
    super.onMessageReceived(_input);
    int version = _input.getProtocolVersion();
    // Versions below 76 are rejected in both directions; onMessageReceived and onMessageSent share this
    // floor.
    if (version < 76) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
    // The field order is part of the wire format and must mirror onMessageSent exactly. Ask comes
    // before bid, and each read must sit in the same position as its write.
    ask = _input.readLong();
    bid = _input.readLong();
    defaultStopLossEnabled = _input.readBoolean();
    defaultTakeProfitEnabled = _input.readBoolean();
    // The three nested objects arrive through readObject and are cast to the field types. The peer
    // must send them in exactly these positions, with the stop-loss toggle between the stop-loss
    // and take-profit objects.
    orderParams = (PricedOrderValidationParamsTO) _input.readObject();
    stopLossParams = (StopAttachOrderValidationParamsV2TO) _input.readObject();
    stopLossToggleEnabled = _input.readBoolean();
    takeProfitParams = (LimitAttachOrderValidationParamsV2TO) _input.readObject();
    takeProfitToggleEnabled = _input.readBoolean();
  }

  @Override
  public void onMessageSent(DataWriter _output) throws IOException {
    super.onMessageSent(_output);
    int version = _output.getProtocolVersion();
    if (version < 76) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
    // Keep this order in step with onMessageReceived; reordering any line shifts every later field on the
    // wire.
    _output.writeLong(ask);
    // The fields go on the wire in alphabetical order of their names, not grouped by type: ask,
    // bid, the two default flags, orderParams, then stop-loss and take-profit pairs.
    _output.writeLong(bid);
    _output.writeBoolean(defaultStopLossEnabled);
    _output.writeBoolean(defaultTakeProfitEnabled);
    _output.writeObject(orderParams);
    _output.writeObject(stopLossParams);
    _output.writeBoolean(stopLossToggleEnabled);
    _output.writeObject(takeProfitParams);
    _output.writeBoolean(takeProfitToggleEnabled);
  }

  @Override
  public ProtectedOrderValidationParamsV2TO merge(NodeHandle base) {
    // The object must be complete before copying; the copy starts as a fresh instance and is
    // filled by markIncomplete.
    checkComplete();
    ProtectedOrderValidationParamsV2TO copy = new ProtectedOrderValidationParamsV2TO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProtectedOrderValidationParamsV2TO)) {
      return false;
    }
    ProtectedOrderValidationParamsV2TO other = (ProtectedOrderValidationParamsV2TO) o;
    // Asking the other object whether it accepts this one keeps equals symmetric when a subclass
    // narrows canEqual.
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    if (orderParams == null ? other.orderParams != null : !orderParams.equals(other.orderParams)) {
      return false;
    }
    if (takeProfitToggleEnabled != other.takeProfitToggleEnabled) {
      return false;
    }
    if (defaultTakeProfitEnabled != other.defaultTakeProfitEnabled) {
      return false;
    }
    if (takeProfitParams == null ? other.takeProfitParams != null : !takeProfitParams.equals(other.takeProfitParams)) {
      return false;
    }
    if (stopLossToggleEnabled != other.stopLossToggleEnabled) {
      return false;
    }
    if (defaultStopLossEnabled != other.defaultStopLossEnabled) {
      return false;
    }
    if (stopLossParams == null ? other.stopLossParams != null : !stopLossParams.equals(other.stopLossParams)) {
      return false;
    }
    // The two longs are compared last with ==. Equality also depends on the nested objects' own
    // equals, checked above.
    if (bid != other.bid) {
      return false;
    }
    return ask == other.ask;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    result = result * 59 + (orderParams == null ? 0 : orderParams.hashCode());
    // Each boolean adds 79 when true and 97 when false. For a running result r, a true
    // takeProfitToggleEnabled gives r*59+79 and a false one gives r*59+97, which differ by 18.
    result = result * 59 + (takeProfitToggleEnabled ? 79 : 97);
    result = result * 59 + (defaultTakeProfitEnabled ? 79 : 97);
    result = result * 59 + (takeProfitParams == null ? 0 : takeProfitParams.hashCode());
    result = result * 59 + (stopLossToggleEnabled ? 79 : 97);
    result = result * 59 + (defaultStopLossEnabled ? 79 : 97);
    result = result * 59 + (stopLossParams == null ? 0 : stopLossParams.hashCode());
    // The >>> operator binds tighter than ^, so this computes bid ^ (bid >>> 32) folded to int.
    // For bid = 2^32 + 1, bid >>> 32 is 1, the XOR is 2^32, and the int cast keeps the low 32
    // bits, giving 0.
    result = result * 59 + (int) (bid ^ bid >>> 32);
    result = result * 59 + (int) (ask ^ ask >>> 32);
    return result;
  }

  @Override
  public String toString() {
    return "ProtectedOrderValidationParamsV2TO(super=" + super.toString() + ", orderParams=" + orderParams
        + ", takeProfitToggleEnabled=" + takeProfitToggleEnabled + ", defaultTakeProfitEnabled=" + defaultTakeProfitEnabled
        + ", takeProfitParams=" + takeProfitParams + ", stopLossToggleEnabled=" + stopLossToggleEnabled
        + ", defaultStopLossEnabled=" + defaultStopLossEnabled + ", stopLossParams=" + stopLossParams + ", bid="
        + bid + ", ask=" + ask + ")";
  }
}
