/*
 * Holds a liquidation event's type, unit type, unit text and a long target level as an EventTO
 * subclass that can only be exchanged at protocol version 64 or above. Serialization writes and
 * reads the four fields after EventTO's own fields in one fixed order. merge calls checkComplete,
 * then creates a new object and has markIncomplete fill its fields from this object, using
 * FieldMerger.delta against a partial when one is given. diff folds another instance's fields into
 * this one through FieldMerger.merge.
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
import lombok.Getter;

@Getter
@EqualsAndHashCode(callSuper = true)
public class PropAccountLiquidationEventTO extends EventTO {

  /**
   * Shared instance holding the initial field values; the static block calls isLeaf on it once at
   * class load, which also calls isLeaf on its enum fields when EventTO's check passes.
   */
  public static final PropAccountLiquidationEventTO DEFAULT = new PropAccountLiquidationEventTO();
  
  static {
    DEFAULT.isLeaf();
  }

  public PropLiquidationTypeEnum type = PropLiquidationTypeEnum.UNDEFINED;
  public UnitTypeEnum unitType = UnitTypeEnum.UNDEFINED;
  public String unit = "";
  /**
   * Raw long value; getTargetLevelText and toString show it through Decimal.format.
   */
  public long targetLevel;

  @Override
  public PropAccountLiquidationEventTO merge(NodeHandle partial) {
    checkComplete(); 
    PropAccountLiquidationEventTO base = new PropAccountLiquidationEventTO(); 
    this.markIncomplete(partial, base);
    return base;
  }

  public final String getTargetLevelText() {
    return Decimal.format(targetLevel);
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Requires 64, one above the 63 the enums written here accept; the write order must match the
    // read order in onMessageReceived.
    if (version >= 64) {
      out.writeLong(targetLevel);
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
    if (version >= 64) {
      this.targetLevel = in.readLong();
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
    // Throws ClassCastException if o is not a PropAccountLiquidationEventTO.
    PropAccountLiquidationEventTO that = (PropAccountLiquidationEventTO) o; 
    this.targetLevel = FieldMerger.merge(that.targetLevel, this.targetLevel);
    this.type = FieldMerger.merge(that.type, this.type);
    this.unit = FieldMerger.merge(that.unit, this.unit);
    this.unitType = FieldMerger.merge(that.unitType, this.unitType);
  }

  @Override
  public void markIncomplete(NodeHandle partial, NodeHandle result) {
    super.markIncomplete(partial, result);
    PropAccountLiquidationEventTO that = (PropAccountLiquidationEventTO) result; 
    PropAccountLiquidationEventTO p = (PropAccountLiquidationEventTO) partial; 
    // With a null partial, result gets a plain copy of each field; otherwise each field comes from
    // FieldMerger.delta of the partial's value and this one's.
    that.targetLevel = partial != null ? FieldMerger.delta(p.targetLevel, this.targetLevel) : this.targetLevel;
    that.type = partial != null ? FieldMerger.delta(p.type, this.type) : this.type;
    that.unit = partial != null ? FieldMerger.delta(p.unit, this.unit) : this.unit;
    that.unitType = partial != null ? FieldMerger.delta(p.unitType, this.unitType) : this.unitType;
  }

  @Override
  public boolean isLeaf() {
    // Returns EventTO's result unchanged; the results of the enum isLeaf calls are ignored.
    if (super.isLeaf()) {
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
    return "PropAccountLiquidationEventTO(super=" + super.toString() + ", type=" + type + ", unitType=" + unitType
        + ", unit=" + unit + ", targetLevel=" + getTargetLevelText() + ")";
  }

}
