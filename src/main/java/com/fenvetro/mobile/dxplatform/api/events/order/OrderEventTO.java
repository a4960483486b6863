/*
 * Carries an order event: the order itself, an error object and a position code string, layered on
 * the base event fields. The wire order is the superclass part, then error, order and
 * positionCode, and onMessageSent and onMessageReceived keep it the same. diff merges another
 * instance's fields into this one. merge returns a new instance filled by markIncomplete, which
 * uses FieldMerger.delta against a cached instance when present, or straight copies when it is
 * null. equals and hashCode compare order, error and positionCode after the superclass, and each
 * comparison tolerates null.
 */
package com.fenvetro.mobile.dxplatform.api.events.order;

import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderEventTO extends EventTO {
  public static final OrderEventTO DEFAULT = new OrderEventTO();

  static {
    DEFAULT.isLeaf();
  }

  public OrderTO order = OrderTO.DEFAULT;
  /**
   * Starts at ErrorTO.EMPTY rather than null, so a fresh event carries a non-null error into
   * equals, hashCode and the wire.
   */
  public ErrorTO error = ErrorTO.EMPTY;
  public String positionCode = "";

  @Override
  public void onMessageSent(DataWriter dataWriter) throws IOException {
    super.onMessageSent(dataWriter);
    // Must stay in step with onMessageReceived: error, order, then positionCode written as a
    // string.
    dataWriter.writeObject(this.error);
    dataWriter.writeObject(this.order);
    dataWriter.writeString(this.positionCode);
  }

  @Override
  public void diff(BaseTransferObject anotherInstance) {
    super.diff(anotherInstance);
    OrderEventTO instance = (OrderEventTO) anotherInstance;
    error = FieldMerger.merge(instance.error,
        error);
    order = FieldMerger.merge(instance.order,
        order);
    positionCode = FieldMerger.merge(instance.positionCode,
        positionCode);
  }

  @Override
  public void markIncomplete(NodeHandle anotherInstance, NodeHandle sameInstance) {
    super.markIncomplete(anotherInstance, sameInstance);
    OrderEventTO to = (OrderEventTO) sameInstance;
    // A null cached instance means a full copy of all three fields into the target.
    OrderEventTO cachedInstance = (OrderEventTO) anotherInstance;
    to.error = cachedInstance != null
        ? FieldMerger.delta(cachedInstance.error, error)
        : error;
    to.order = cachedInstance != null
        ? FieldMerger.delta(cachedInstance.order, order)
        : order;
    to.positionCode =
        (cachedInstance != null
            ? FieldMerger.delta(cachedInstance.positionCode,
                positionCode)
            : positionCode);
  }

  @Override
  public boolean canEqual(Object o) {
    return o instanceof OrderEventTO;
  }

  @Override
  public OrderEventTO merge(NodeHandle anotherInstance) {
    // checkComplete guards before copying; this instance is left untouched and only toClone is
    // filled.
    checkComplete();
    OrderEventTO toClone = new OrderEventTO();
    markIncomplete(anotherInstance, toClone);
    return toClone;
  }

  public ErrorTO getError() {
    return this.error;
  }

  public OrderTO getOrder() {
    return this.order;
  }

  public String getPositionCode() {
    return this.positionCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderEventTO)) {
      return false;
    } else {
      OrderEventTO other = (OrderEventTO) o;
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        Object this$order = this.order;
        Object other$order = other.order;
        if (this$order == null ? other$order != null :
            !this$order.equals(other$order)) {
          return false;
        } else {
          Object this$error = this.error;
          Object other$error = other.error;
          // Null is handled on both sides, so two events whose error is null compare equal on that
          // field.
          if (this$error == null ? other$error != null :
              !this$error.equals(other$error)) {
            return false;
          } else {
            Object this$positionCode = this.positionCode;
            Object other$positionCode = other.positionCode;
            if (this$positionCode == null ? other$positionCode != null :
                !this$positionCode.equals(other$positionCode)) {
              return false;
            } else {
              return true;
            }
          }
        }
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    Object $order = this.order;
    result = result * 59 + ($order == null ? 0 : $order.hashCode());
    Object $error = this.error;
    result = result * 59 + ($error == null ? 0 : $error.hashCode());
    Object $positionCode = this.positionCode;
    return result * 59 + ($positionCode == null ? 0 : $positionCode.hashCode());
  }

  @Override
  public boolean isLeaf() {
    // positionCode has no isLeaf, so only the two nested objects are visited, and only when the
    // superclass returns true.
    boolean isLeaf = super.isLeaf();
    if (isLeaf) {
      if (Objects.nonNull(error)) {
        error.isLeaf();
      }
      if (Objects.nonNull(order)) {
        order.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onMessageReceived(DataReader dataReader) throws IOException {
    super.onMessageReceived(dataReader);
    // Reads mirror the write order; a swapped entry would fail these casts with
    // ClassCastException.
    this.error = ((ErrorTO) dataReader.readObject());
    this.order = ((OrderTO) dataReader.readObject());
    this.positionCode = dataReader.readString();
  }

  @Override
  public String toString() {
    return "OrderEventTO(super=" + super.toString() + ", order=" + this.order + ", error="
        + this.error + ", positionCode=" + this.positionCode + ")";
  }
}
