package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import lombok.EqualsAndHashCode;

import transfer.DataProvider;
import transfer.DataReceiver;
import transfer.DiffUtils;
import transfer.TransferObject;

@EqualsAndHashCode(callSuper = true)
public abstract class PricedOrderTemplateTO extends SizedOrderTemplateTO {

  public OrderOperationEnum operation = OrderOperationEnum.DEFAULT;
  /**
   * Decimal value packed into a long; getPriceText formats it through Decimal.format.
   */
  public long price; // as decimal

  public void setOperation(OrderOperationEnum o) {
    checkMutable();
    this.operation = requireValue(o);
  }

  public String getPriceText() {
    return Decimal.format(price);
  }

  /**
   * The value is stored raw as a decimal long, not parsed text.
   */
  public void setPrice(long priceText) {
    checkMutable();
    this.price = priceText;
  }

  @Override
  public void readFrom(DataProvider provider) throws IOException {
    super.readFrom(provider);

    // Field order on the stream is operation, then price; writeTo and subclasses that append
    // fields depend on it.
    this.operation = (OrderOperationEnum) provider.readObject();
    this.price = provider.readLong();
  }

  @Override
  public void writeTo(DataReceiver receiver) throws IOException {
    super.writeTo(receiver);

    receiver.writeObject(this.operation);
    receiver.writeLong(this.price);
  }

  @Override
  public void copyFrom(BaseTransferObject baseTransferObject) {
    super.copyFrom(baseTransferObject);
    final PricedOrderTemplateTO otherTO = (PricedOrderTemplateTO) baseTransferObject;
    this.operation = DiffUtils.applyObject(otherTO.operation, this.operation);
    // Both fields are applied through DiffUtils, so other may carry diffs instead of full values.
    this.price = DiffUtils.applyLong(otherTO.price, this.price);
  }

  @Override
  public void copyTo(TransferObject base, TransferObject target) {
    super.copyTo(base, target);
    final PricedOrderTemplateTO thisTO = (PricedOrderTemplateTO) base;
    final PricedOrderTemplateTO thatTO = (PricedOrderTemplateTO) target;
    thatTO.operation = thisTO != null ? DiffUtils.diffObject(thisTO.operation, this.operation) : this.operation;
    // A null base means a full copy; otherwise each field in the target is a diff from base.
    thatTO.price = thisTO != null ? DiffUtils.diffLong(thisTO.price, this.price) : this.price;
  }

  @Override
  public boolean validate() {
    if (super.validate()) {
      // Operation is validated only when present; a null operation does not fail validate.
      if (Objects.nonNull(operation)) {
        operation.validate();
      }
      return true;
    }
    return false;
  }

  @Override
  public String toString() {
    // Price is shown formatted through getPriceText rather than as the raw long.
    return "PricedOrderTemplateTO(super=" + super.toString() + ", operation=" + operation + ", price=" + getPriceText() + ")";
  }
}
