/*
 * Carries a partial-fill event for an order: five size and price amounts stored as longs, the
 * order ID, type, side and symbol as strings, and enum forms of the side and type. Its wire form
 * depends on the protocol version. Below 23, both directions throw InvalidObjectException. From
 * 23, the longs and strings go in alphabetical field order, and from 62 the two enums are added,
 * sideEnum right after side and typeEnum right after symbol. diff folds another instance in field
 * by field. merge returns a new instance built by markIncomplete from FieldMerger.delta against a
 * cached copy, or from plain copies when none is given. The amount getters turn the longs into
 * doubles or text through Decimal, and toString uses the text forms.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderPartiallyFilledEventTO extends EventTO {
  public static final OrderPartiallyFilledEventTO DEFAULT = new OrderPartiallyFilledEventTO();

  static {
    DEFAULT.isLeaf();
  }

  /**
   * Amounts are held as raw longs and are compared and hashed in that form; readable values come
   * only through the Decimal-based getters below.
   */
  public long filledSize;
  public long remainingSize;
  public long fillPrice;
  public long orderPrice;
  public long initialSize;
  /**
   * String fields start as empty strings rather than null.
   */
  public String orderID = "";
  public String orderType = "";
  public String side = "";
  public String symbol = "";
  /**
   * Enums start at their DEFAULT constants; on protocol versions below 62 they are never read, so
   * a received event keeps whatever enum values the instance already held.
   */
  public OrderTypeEnum typeEnum = OrderTypeEnum.DEFAULT;
  public OrderOperationEnum sideEnum = OrderOperationEnum.DEFAULT;

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    // Version 40 writes nine values after the superclass part with no enums, while version 62 or
    // higher writes eleven, the two enums included.
    int protocolVersion = dataWriter.getProtocolVersion();
    if (protocolVersion >= 23) {
      dataWriter.writeLong(this.fillPrice);
      dataWriter.writeLong(this.filledSize);
      dataWriter.writeLong(this.initialSize);
      dataWriter.writeString(this.orderID);
      dataWriter.writeLong(this.orderPrice);
      dataWriter.writeString(this.orderType);
      dataWriter.writeLong(this.remainingSize);
      dataWriter.writeString(this.side);
      // sideEnum sits between side and symbol rather than at the end, and onMessageReceived reads
      // it at the same position.
      if (protocolVersion >= 62) {
        dataWriter.writeObject(this.sideEnum);
      }
      dataWriter.writeString(this.symbol);
      // typeEnum is the last value written, after symbol.
      if (protocolVersion >= 62) {
        dataWriter.writeObject(this.typeEnum);
      }
    } else {
      // super.onMessageSent has already written the superclass part when this exception is thrown.
      throw new InvalidObjectException(
          ("Unable to serialize/deserialize this class" + " for protocol version ")
              + protocolVersion);
    }
  }

  @Override
  public void diff(BaseTransferObject anotherInstance) {
    super.diff(anotherInstance);
    // Each merge passes the other instance's value first and this one's second, and the result
    // replaces this instance's field.
    OrderPartiallyFilledEventTO instance = (OrderPartiallyFilledEventTO) anotherInstance;
    fillPrice = FieldMerger.merge(instance.fillPrice,
        fillPrice);
    filledSize = FieldMerger.merge(instance.filledSize,
        filledSize);
    initialSize = FieldMerger.merge(instance.initialSize,
        initialSize);
    orderID = FieldMerger.merge(instance.orderID,
        orderID);
    orderPrice = FieldMerger.merge(instance.orderPrice,
        orderPrice);
    orderType = FieldMerger.merge(instance.orderType,
        orderType);
    remainingSize = FieldMerger.merge(instance.remainingSize,
        remainingSize);
    side = FieldMerger.merge(instance.side,
        side);
    sideEnum = FieldMerger.merge(instance.sideEnum,
        sideEnum);
    symbol = FieldMerger.merge(instance.symbol,
        symbol);
    typeEnum = FieldMerger.merge(instance.typeEnum,
        typeEnum);
  }

  @Override
  public void markIncomplete(NodeHandle anotherInstance, NodeHandle sameInstance) {
    super.markIncomplete(anotherInstance, sameInstance);
    OrderPartiallyFilledEventTO to = (OrderPartiallyFilledEventTO) sameInstance;
    // With a null cached instance, all eleven fields are copied unchanged into the target.
    OrderPartiallyFilledEventTO cachedInstance = (OrderPartiallyFilledEventTO) anotherInstance;
    to.fillPrice =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.fillPrice,
                fillPrice)
            : fillPrice;
    to.filledSize =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.filledSize,
                filledSize)
            : filledSize;
    to.initialSize =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.initialSize,
                initialSize)
            : initialSize;
    to.orderID =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.orderID,
                orderID)
            : orderID);
    to.orderPrice =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.orderPrice,
                orderPrice)
            : orderPrice;
    to.orderType =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.orderType,
                orderType)
            : orderType);
    to.remainingSize =
        cachedInstance != null
            ? FieldMerger.delta(cachedInstance.remainingSize,
                remainingSize)
            : remainingSize;
    to.side =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.side, side)
            : side);
    to.sideEnum =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.sideEnum, sideEnum)
            : sideEnum);
    to.symbol =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.symbol,
                symbol)
            : symbol);
    to.typeEnum =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.typeEnum, typeEnum)
            : typeEnum);
  }

  @Override
  public boolean canEqual(Object o) {
    return o instanceof OrderPartiallyFilledEventTO;
  }

  @Override
  public OrderPartiallyFilledEventTO merge(NodeHandle anotherInstance) {
    // checkComplete runs before the copy is created; this instance is only read, and
    // markIncomplete fills toClone.
    checkComplete();
    OrderPartiallyFilledEventTO toClone = new OrderPartiallyFilledEventTO();
    markIncomplete(anotherInstance, toClone);
    return toClone;
  }

  public double getFillPrice() {
    return Decimal.toDouble(this.fillPrice);
  }

  public final String getFillPriceText() {
    return Decimal.format(this.fillPrice);
  }

  public double getFilledSize() {
    return Decimal.toDouble(this.filledSize);
  }

  public final String getFilledSizeText() {
    return Decimal.format(this.filledSize);
  }

  public double getInitialSize() {
    return Decimal.toDouble(this.initialSize);
  }

  public final String getInitialSizeText() {
    return Decimal.format(this.initialSize);
  }

  public String getOrderID() {
    return this.orderID;
  }

  public double getOrderPrice() {
    return Decimal.toDouble(this.orderPrice);
  }

  public final String getOrderPriceText() {
    return Decimal.format(this.orderPrice);
  }

  public double getRemainingSize() {
    return Decimal.toDouble(this.remainingSize);
  }

  public final String getRemainingSizeText() {
    return Decimal.format(this.remainingSize);
  }

  public OrderOperationEnum getSideEnum() {
    return this.sideEnum;
  }

  public String getSymbol() {
    return this.symbol;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderPartiallyFilledEventTO)) {
      return false;
    } else {
      OrderPartiallyFilledEventTO other = (OrderPartiallyFilledEventTO) o;
      // Long fields are compared before strings and enums, and the first mismatch returns false
      // straight away.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else if (this.filledSize != other.filledSize) {
        return false;
      } else if (this.remainingSize != other.remainingSize) {
        return false;
      } else if (this.fillPrice != other.fillPrice) {
        return false;
      } else if (this.orderPrice != other.orderPrice) {
        return false;
      } else if (this.initialSize != other.initialSize) {
        return false;
      } else {
        Object this$orderID = this.orderID;
        Object other$orderID = other.orderID;
        if (this$orderID == null ? other$orderID != null :
            !this$orderID.equals(other$orderID)) {
          return false;
        } else {
          Object this$orderType = this.orderType;
          Object other$orderType = other.orderType;
          if (this$orderType == null ? other$orderType != null :
              !this$orderType.equals(other$orderType)) {
            return false;
          } else {
            Object this$side = this.side;
            Object other$side = other.side;
            if (this$side == null ? other$side != null : !this$side.equals(other$side)) {
              return false;
            } else {
              Object this$symbol = this.symbol;
              Object other$symbol = other.symbol;
              if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) {
                return false;
              } else {
                Object this$typeEnum = this.typeEnum;
                Object other$typeEnum = other.typeEnum;
                if (this$typeEnum == null ? other$typeEnum != null :
                    !this$typeEnum.equals(other$typeEnum)) {
                  return false;
                } else {
                  Object this$sideEnum = this.sideEnum;
                  Object other$sideEnum = other.sideEnum;
                  if (this$sideEnum == null ? other$sideEnum != null :
                      !this$sideEnum.equals(other$sideEnum)) {
                    return false;
                  } else {
                    return true;
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  public OrderTypeEnum getTypeEnum() {
    return this.typeEnum;
  }

  @Override
  public int hashCode() {
    // Longs are folded as high half XOR low half before mixing with factor 59; for example, a
    // filledSize of 0x2_0000_0005 contributes 0x2 ^ 0x5, which is 7.
    int result = super.hashCode() + 59;
    long $filledSize = this.filledSize;
    result = result * 59 + (int) ($filledSize >>> 32 ^ $filledSize);
    long $remainingSize = this.remainingSize;
    result = result * 59 + (int) ($remainingSize >>> 32 ^ $remainingSize);
    long $fillPrice = this.fillPrice;
    result = result * 59 + (int) ($fillPrice >>> 32 ^ $fillPrice);
    long $orderPrice = this.orderPrice;
    result = result * 59 + (int) ($orderPrice >>> 32 ^ $orderPrice);
    long $initialSize = this.initialSize;
    result = result * 59 + (int) ($initialSize >>> 32 ^ $initialSize);
    Object $orderID = this.orderID;
    result = result * 59 + ($orderID == null ? 0 : $orderID.hashCode());
    Object $orderType = this.orderType;
    result = result * 59 + ($orderType == null ? 0 : $orderType.hashCode());
    Object $side = this.side;
    result = result * 59 + ($side == null ? 0 : $side.hashCode());
    Object $symbol = this.symbol;
    result = result * 59 + ($symbol == null ? 0 : $symbol.hashCode());
    Object $typeEnum = this.typeEnum;
    result = result * 59 + ($typeEnum == null ? 0 : $typeEnum.hashCode());
    Object $sideEnum = this.sideEnum;
    return result * 59 + ($sideEnum == null ? 0 : $sideEnum.hashCode());
  }

  @Override
  public boolean isLeaf() {
    // Only the two enums are visited as nested values, and only when the superclass returns true.
    boolean isLeaf = super.isLeaf();
    if (isLeaf) {
      if (Objects.nonNull(sideEnum)) {
        sideEnum.isLeaf();
      }
      if (Objects.nonNull(typeEnum)) {
        typeEnum.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    // Mirrors onMessageSent exactly; below version 23 this throws after the superclass has already
    // read its part.
    int protocolVersion = dataReader.getProtocolVersion();
    if (protocolVersion >= 23) {
      this.fillPrice = dataReader.readLong();
      this.filledSize = dataReader.readLong();
      this.initialSize = dataReader.readLong();
      this.orderID = dataReader.readString();
      this.orderPrice = dataReader.readLong();
      this.orderType = dataReader.readString();
      this.remainingSize = dataReader.readLong();
      this.side = dataReader.readString();
      // On versions 23 to 61, sideEnum and typeEnum are skipped and keep their current values.
      if (protocolVersion >= 62) {
        this.sideEnum = (OrderOperationEnum) dataReader.readObject();
      }
      this.symbol = dataReader.readString();
      if (protocolVersion >= 62) {
        this.typeEnum = (OrderTypeEnum) dataReader.readObject();
      }
    } else {
      throw new InvalidObjectException(
          ("Unable to serialize/deserialize this class" + " for protocol version ")
              + protocolVersion);
    }
  }

  @Override
  public String toString() {
    // The amounts are printed through Decimal.format rather than as raw longs.
    String filledSizeText = this.getFilledSizeText();
    String remainingSizeText = this.getRemainingSizeText();
    String fillPriceText = this.getFillPriceText();
    String orderPriceText = this.getOrderPriceText();
    String initialSizeText = this.getInitialSizeText();
    return "OrderPartiallyFilledEventTO(super=" + super.toString() + ", filledSize="
        + filledSizeText + ", remainingSize=" + remainingSizeText + ", fillPrice=" + fillPriceText
        + ", orderPrice=" + orderPriceText + ", initialSize=" + initialSizeText + ", orderID="
        + this.orderID + ", orderType=" + this.orderType + ", side=" + this.side + ", symbol="
        + this.symbol + ", typeEnum=" + this.typeEnum + ", sideEnum=" + this.sideEnum + ")";
  }
}
