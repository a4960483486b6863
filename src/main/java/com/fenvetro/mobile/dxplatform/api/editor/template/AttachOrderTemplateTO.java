/*
 * Abstract priced template that adds one fixed-point value, priceOffset, held as a long and shown
 * as text through Decimal.format. Each override calls the parent first and only then handles
 * priceOffset, so the offset always comes after all PricedOrderTemplateTO data. diff folds an
 * incoming offset into the current one with FieldMerger.merge. markIncomplete writes into target
 * either a FieldMerger delta against base's offset or, when base is null, the full offset.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import lombok.EqualsAndHashCode;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

@EqualsAndHashCode(callSuper = true)
public abstract class AttachOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * Raw long in the Decimal encoding; setPriceOffset stores whatever long it is given once
   * checkMutable returns.
   */
  public long priceOffset; // as decimal

  public String getPriceOffsetText() {
    return Decimal.format(priceOffset);
  }

  public void setPriceOffset(long priceOffset) {
    checkMutable();
    this.priceOffset = priceOffset;
  }

  @Override
  public void onMessageReceived(DataReader provider) throws IOException {
    super.onMessageReceived(provider);

    // Read order must mirror onMessageSent: parent fields first, then priceOffset.
    this.priceOffset = provider.readLong();
  }

  @Override
  public void onMessageSent(DataWriter receiver) throws IOException {
    super.onMessageSent(receiver);

    receiver.writeLong(this.priceOffset);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    final AttachOrderTemplateTO base = (AttachOrderTemplateTO) baseTransferObject;
    // The incoming value is applied through FieldMerger against the current one, so base may carry
    // a diff rather than a full value.
    this.priceOffset = FieldMerger.merge(base.priceOffset, this.priceOffset);
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle target) {
    super.markIncomplete(base, target);
    final AttachOrderTemplateTO baseTemplate = (AttachOrderTemplateTO) base;
    final AttachOrderTemplateTO targetTemplate = (AttachOrderTemplateTO) target;
    // Casting a null base succeeds in Java, so this null test is what picks the full-value path
    // over the delta.
    targetTemplate.priceOffset = baseTemplate != null ? FieldMerger.delta(baseTemplate.priceOffset, this.priceOffset) : this.priceOffset;
  }

  @Override
  public String toString() {
    // The class has no @ToString, so this method prints priceOffset through getPriceOffsetText
    // instead of as the raw long.
    return "AttachOrderTemplateTO(super=" + super.toString() + ", priceOffset=" + getPriceOffsetText() + ")";
  }
}
