/*
 * Abstract sized template that adds an order operation and a price stored as a long in the Decimal
 * fixed-point encoding. Every override calls SizedOrderTemplateTO first and then handles operation
 * before price. This fixes their place on the wire and lets subclasses such as the attach and
 * market templates append fields after them. markIncomplete fills a target with deltas against a
 * non-null base, or with full values when base is null, while diff merges incoming values through
 * FieldMerger.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import lombok.EqualsAndHashCode;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@EqualsAndHashCode(callSuper = true)
public abstract class PricedOrderTemplateTO extends SizedOrderTemplateTO {

  public OrderOperationEnum operation = OrderOperationEnum.DEFAULT;
  /**
   * Raw encoded long, with no conversion on set or on transfer; getPriceText renders it with
   * Decimal.format, and toString prints that text.
   */
  public long price; // as decimal

  public void setOperation(OrderOperationEnum o) {
    checkMutable();
    // The enum passes through requireValue after checkMutable; the primitive price has no such
    // step.
    this.operation = requireValue(o);
  }

  public String getPriceText() {
    return Decimal.format(price);
  }

  /**
   * The parameter holds the raw encoded long rather than text, and it is stored unchanged once
   * checkMutable returns.
   */
  public void setPrice(long priceText) {
    checkMutable();
    this.price = priceText;
  }

  @Override
  public void onMessageReceived(DataReader provider) throws IOException {
    super.onMessageReceived(provider);

    // Field order on the stream is operation, then price; onMessageSent and subclasses that append
    // fields depend on it.
    this.operation = (OrderOperationEnum) provider.readObject();
    // The long is read only after the operation object, so a subclass that appends fields reads
    // them only after this point.
    this.price = provider.readLong();
  }

  @Override
  public void onMessageSent(DataWriter receiver) throws IOException {
    super.onMessageSent(receiver);

    receiver.writeObject(this.operation);
    receiver.writeLong(this.price);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    final PricedOrderTemplateTO base = (PricedOrderTemplateTO) baseTransferObject;
    this.operation = FieldMerger.merge(base.operation, this.operation);
    // Both fields are applied through FieldMerger, so base may carry diffs instead of full values.
    this.price = FieldMerger.merge(base.price, this.price);
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle target) {
    super.markIncomplete(base, target);
    final PricedOrderTemplateTO baseTemplate = (PricedOrderTemplateTO) base;
    final PricedOrderTemplateTO targetTemplate = (PricedOrderTemplateTO) target;
    // Both fields follow the same rule: the full value when base is null, and FieldMerger.delta
    // against base's value otherwise.
    targetTemplate.operation = baseTemplate != null ? FieldMerger.delta(baseTemplate.operation, this.operation) : this.operation;
    targetTemplate.price = baseTemplate != null ? FieldMerger.delta(baseTemplate.price, this.price) : this.price;
  }

  @Override
  public boolean isLeaf() {
    // The operation is visited only when the parent returns true, and its result is discarded, so
    // the method returns what super.isLeaf returns.
    if (super.isLeaf()) {
      if (Objects.nonNull(operation)) {
        operation.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // Written by hand so that price appears as Decimal text. Concatenating operation prints its
    // toString, or "null" if it is null.
    return "PricedOrderTemplateTO(super=" + super.toString() + ", operation=" + operation + ", price=" + getPriceText() + ")";
  }
}
