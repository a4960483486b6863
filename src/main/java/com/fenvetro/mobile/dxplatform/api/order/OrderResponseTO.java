/*
 * Wraps a list of orders as a transfer object whose wire form is the base class part followed by
 * the list, with no protocol version check in either direction. diff, markIncomplete and merge
 * pass the list through FieldMerger as the other transfer objects do. isLeaf calls isLeaf on the
 * list when it is present.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class OrderResponseTO extends BaseTransferObject {

  public static final OrderResponseTO DEFAULT = new OrderResponseTO();

  public ListTO orders = ListTO.getEmpty();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    // No version is checked here, so the list is written under every protocol version the base
    // class accepts.
    out.writeObject(orders);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    OrderResponseTO other = (OrderResponseTO) to;
    this.orders = FieldMerger.merge(other.orders, this.orders);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    OrderResponseTO targetResponse = (OrderResponseTO) target;
    OrderResponseTO baseResponse = (OrderResponseTO) instance;
    // With a null instance the target receives this object's list directly instead of a delta.
    targetResponse.orders = instance != null ? FieldMerger.delta(baseResponse.orders, this.orders) : this.orders;
  }

  public boolean canEqual(Object o) {
    return o instanceof OrderResponseTO;
  }

  @Override
  public OrderResponseTO merge(NodeHandle source) {
    // checkComplete runs before the copy is built and filled through markIncomplete.
    checkComplete();
    OrderResponseTO copy = new OrderResponseTO();
    markIncomplete(source, copy);
    return copy;
  }

  public ListTO getOrders() {
    return orders;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof OrderResponseTO)) return false;
    OrderResponseTO other = (OrderResponseTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (orders == null ? other.orders != null : !orders.equals(other.orders)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    // With base hash h and list hash L, the result is (h + 59) * 59 + L, or (h + 59) * 59 for a
    // null list.
    return result * 59 + (orders == null ? 0 : orders.hashCode());
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(orders)) {
        // The nested call's result is discarded; a passing base class check alone makes the method
        // return true.
        orders.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    // Reads the one object the sender wrote; the cast throws ClassCastException if it is not a
    // ListTO.
    this.orders = (ListTO) in.readObject();
  }

  @Override
  public String toString() {
    return "OrderResponseTO(super=" + super.toString() + ", orders=" + orders + ")";
  }
}
