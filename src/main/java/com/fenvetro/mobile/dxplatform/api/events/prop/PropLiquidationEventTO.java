/*
 * Holds a liquidation event for an account and an order as an EventTO subclass: type, status, unit
 * type, unit text and two long amounts, equity and threshold equity. At protocol version 63 or
 * above, serialization appends the eight fields after EventTO's own fields in alphabetical order
 * of field name and reads them back in that same order. merge validates with checkComplete, then
 * markIncomplete fills a new instance from this one, field by field, through FieldMerger.delta
 * against a partial or by direct copy. diff folds another instance into this one with
 * FieldMerger.merge.
 */
package com.fenvetro.mobile.dxplatform.api.events.prop;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
public class PropLiquidationEventTO extends EventTO {

  /**
   * Shared instance with the initial values: empty strings, zero amounts and each enum's
   * UNDEFINED; isLeaf runs on it once when the class loads.
   */
  public static final PropLiquidationEventTO DEFAULT = new PropLiquidationEventTO();
  
  static {
    DEFAULT.isLeaf();
  }

  public PropLiquidationTypeEnum type = PropLiquidationTypeEnum.UNDEFINED;
  public String accountCode = "";
  public String orderId = "";
  public LiquidationStatusEnum status = LiquidationStatusEnum.UNDEFINED;
  public UnitTypeEnum unitType = UnitTypeEnum.UNDEFINED;
  public String unit = "";
  /**
   * Both amounts are raw longs; toString formats them with Decimal.format through getEquityText
   * and getThresholdEquityText.
   */
  public long equity;
  public long thresholdEquity;

  @Override
  public PropLiquidationEventTO merge(NodeHandle partial) {
    checkComplete(); 
    PropLiquidationEventTO base = new PropLiquidationEventTO(); 
    this.markIncomplete(partial, base);
    return base;
  }

  /**
   * Private helper used only by toString; getThresholdEquityText is its public counterpart.
   */
  private String getEquityText() {
    return Decimal.format(equity);
  }

  public final String getThresholdEquityText() {
    return Decimal.format(thresholdEquity);
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Accepts version 63, while PropAccountLiquidationEventTO needs 64. Adding, removing or
    // reordering a write here breaks readers unless onMessageReceived changes the same way.
    if (version >= 63) {
      out.writeString(accountCode);
      out.writeLong(equity);
      out.writeString(orderId);
      out.writeObject(status);
      out.writeLong(thresholdEquity);
      out.writeObject(type);
      out.writeString(unit);
      out.writeObject(unitType);
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version >= 63) {
      this.accountCode = in.readString();
      this.equity = in.readLong();
      this.orderId = in.readString();
      // readObject returns Object, so a value of another class at this position fails the cast
      // with ClassCastException.
      this.status = (LiquidationStatusEnum) in.readObject();
      this.thresholdEquity = in.readLong();
      this.type = (PropLiquidationTypeEnum) in.readObject();
      this.unit = in.readString();
      this.unitType = (UnitTypeEnum) in.readObject();
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void diff(BaseTransferObject o) {
    super.diff(o);
    // The cast throws ClassCastException for any BaseTransferObject that is not a
    // PropLiquidationEventTO.
    PropLiquidationEventTO that = (PropLiquidationEventTO) o; 
    this.accountCode = FieldMerger.merge(that.accountCode, this.accountCode);
    this.equity = FieldMerger.merge(that.equity, this.equity);
    this.orderId = FieldMerger.merge(that.orderId, this.orderId);
    this.status = FieldMerger.merge(that.status, this.status);
    this.thresholdEquity = FieldMerger.merge(that.thresholdEquity, this.thresholdEquity);
    this.type = FieldMerger.merge(that.type, this.type);
    this.unit = FieldMerger.merge(that.unit, this.unit);
    this.unitType = FieldMerger.merge(that.unitType, this.unitType);
  }

  @Override
  public void markIncomplete(NodeHandle partial, NodeHandle result) {
    super.markIncomplete(partial, result);
    PropLiquidationEventTO that = (PropLiquidationEventTO) result; 
    PropLiquidationEventTO p = (PropLiquidationEventTO) partial; 
    // When partial is null the result copies this object's values directly, e.g. equity 1500 stays
    // 1500; otherwise FieldMerger.delta decides each result field from the partial's value and
    // this one's.
    that.accountCode = partial != null ? FieldMerger.delta(p.accountCode, this.accountCode) : this.accountCode;
    that.equity = partial != null ? FieldMerger.delta(p.equity, this.equity) : this.equity;
    that.orderId = partial != null ? FieldMerger.delta(p.orderId, this.orderId) : this.orderId;
    that.status = partial != null ? FieldMerger.delta(p.status, this.status) : this.status;
    that.thresholdEquity = partial != null ? FieldMerger.delta(p.thresholdEquity, this.thresholdEquity) : this.thresholdEquity;
    that.type = partial != null ? FieldMerger.delta(p.type, this.type) : this.type;
    that.unit = partial != null ? FieldMerger.delta(p.unit, this.unit) : this.unit;
    that.unitType = partial != null ? FieldMerger.delta(p.unitType, this.unitType) : this.unitType;
  }

  @Override
  public boolean isLeaf() {
    // The three enum fields are visited only when EventTO's isLeaf returns true, and any that are
    // null are skipped; their own results do not change the return value.
    if (super.isLeaf()) {
      if (Objects.nonNull(status)) {
        status.isLeaf();
      }
      if (Objects.nonNull(type)) {
        type.isLeaf();
      }
      if (Objects.nonNull(unitType)) {
        unitType.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    return "PropLiquidationEventTO(super=" + super.toString() + ", type=" + type + ", accountCode=" + accountCode
        + ", orderId=" + orderId + ", status=" + status + ", unitType=" + unitType + ", unit=" + unit
        + ", equity=" + getEquityText() + ", thresholdEquity=" + getThresholdEquityText() + ")";
  }

}
