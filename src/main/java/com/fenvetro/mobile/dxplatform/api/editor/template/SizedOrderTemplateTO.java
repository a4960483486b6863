/*
 * Adds an order quantity, held as a long, on top of the base order template for concrete
 * subclasses to build on. The quantity follows the inherited fields on the wire and is merged and
 * deltaed like the other fields. It is formatted through Decimal for display. Which objects may
 * compare equal is left to subclasses through the abstract canEqual.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public abstract class SizedOrderTemplateTO extends OrderTemplateTO {
  public long quantity;

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    // The long is written in compact form, and onMessageReceived must read it back with readCompactInt at
    // the same position.
    out.writeCompactInt(quantity);
  }

  @Override
  public void diff(BaseTransferObject source) {
    super.diff(source);
    // The cast requires source to be a SizedOrderTemplateTO. The source quantity is passed first
    // to FieldMerger.merge.
    quantity = FieldMerger.merge(((SizedOrderTemplateTO) source).quantity, quantity);
  }

  @Override
  public void markIncomplete(NodeHandle another, NodeHandle target) {
    super.markIncomplete(another, target);

    SizedOrderTemplateTO targetTemplate = (SizedOrderTemplateTO) target;
    SizedOrderTemplateTO anotherTemplate = (SizedOrderTemplateTO) another;

    // With a null another, the target gets this quantity unchanged; otherwise it gets the delta of
    // another's quantity against this one.
    targetTemplate.quantity = anotherTemplate != null ? FieldMerger.delta(anotherTemplate.quantity, quantity) : quantity;
  }

  public final String getQuantityText() {
    return Decimal.format(quantity);
  }

  public void setQuantity(long quantity) {
    checkMutable();
    this.quantity = quantity;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);

    this.quantity = in.readCompactInt();
  }

  @Override
  public String toString() {
    return "SizedOrderTemplateTO(super=" + super.toString() + ", quantity=" + getQuantityText() + ")";
  }

  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof SizedOrderTemplateTO)) return false;
    final SizedOrderTemplateTO other = (SizedOrderTemplateTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (this.quantity != other.quantity) return false;
    return true;
  }

  /**
   * Abstract, so each concrete subclass decides which objects may compare equal to it.
   */
  protected abstract boolean canEqual(final Object other);

  public int hashCode() {
    int result = super.hashCode() + 59;
    final long $quantity = this.quantity;
    // The long is folded to an int by XORing its high and low halves. Quantity 5 contributes 5,
    // and quantity 4294967296 (1L<<32) contributes 1.
    result = result * 59 + (int) ($quantity >>> 32 ^ $quantity);
    return result;
  }
}
