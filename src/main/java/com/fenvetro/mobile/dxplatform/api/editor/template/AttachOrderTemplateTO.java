package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import lombok.EqualsAndHashCode;

import transfer.DataProvider;
import transfer.DataReceiver;
import transfer.DiffUtils;
import transfer.TransferObject;

@EqualsAndHashCode(callSuper = true)
public abstract class AttachOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * Decimal value packed into a long; getPriceOffsetText formats it through Decimal.format.
   */
  public long priceOffset; // as decimal

  public String getPriceOffsetText() {
    return Decimal.format(priceOffset);
  }

  public void setPriceOffset(long l) {
    checkMutable();
    this.priceOffset = l;
  }

  @Override
  public void readFrom(DataProvider provider) throws IOException {
    super.readFrom(provider);

    // Read order must mirror writeTo: parent fields first, then priceOffset.
    this.priceOffset = provider.readLong();
  }

  @Override
  public void writeTo(DataReceiver receiver) throws IOException {
    super.writeTo(receiver);

    receiver.writeLong(this.priceOffset);
  }

  @Override
  public void copyFrom(BaseTransferObject baseTransferObject) {
    super.copyFrom(baseTransferObject);
    final AttachOrderTemplateTO otherTO = (AttachOrderTemplateTO) baseTransferObject;
    // The incoming value is applied through DiffUtils against the current one, so other may carry
    // a diff rather than a full value.
    this.priceOffset = DiffUtils.applyLong(otherTO.priceOffset, this.priceOffset);
  }

  @Override
  public void copyTo(TransferObject base, TransferObject target) {
    super.copyTo(base, target);
    final AttachOrderTemplateTO thisTO = (AttachOrderTemplateTO) base;
    final AttachOrderTemplateTO thatTO = (AttachOrderTemplateTO) target;
    // With a null base the plain value is copied; otherwise the target holds only the difference
    // from base.
    thatTO.priceOffset = thisTO != null ? DiffUtils.diffLong(thisTO.priceOffset, this.priceOffset) : this.priceOffset;
  }

  @Override
  public String toString() {
    return "AttachOrderTemplateTO(super=" + super.toString() + ", priceOffset=" + getPriceOffsetText() + ")";
  }
}
