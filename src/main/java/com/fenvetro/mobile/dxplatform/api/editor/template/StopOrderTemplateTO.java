/*
 * Describes a stop order: a priced order template extended with a stop type and a trailing offset
 * held as a long. Both fields follow the inherited ones on the wire. diff merges them and
 * markIncomplete deltas them through FieldMerger, and they are compared and hashed after the
 * superclass fields. merge returns a new instance that markIncomplete fills, and isLeaf visits the
 * stop type only when the base check passes.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class StopOrderTemplateTO extends PricedOrderTemplateTO {
  public static final StopOrderTemplateTO DEFAULT = new StopOrderTemplateTO();
  public StopTypeEnum stopType = StopTypeEnum.DEFAULT;
  public long trailingOffset;

  static {
    // Runs isLeaf on the default once at class initialization, and the result is discarded.
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);

    out.writeObject(this.stopType);
    // The offset uses the compact long encoding; onMessageReceived must read stopType first and then
    // readCompactInt.
    out.writeCompactInt(trailingOffset);
  }

  @Override
  public void diff(BaseTransferObject source) {
    super.diff(source);

    // The cast requires source to be a StopOrderTemplateTO. Both fields are merged with the source
    // value passed first.
    StopOrderTemplateTO base = (StopOrderTemplateTO) source;
    stopType = FieldMerger.merge(base.stopType, this.stopType);
    trailingOffset = FieldMerger.merge(base.trailingOffset, this.trailingOffset);
  }

  @Override
  public void markIncomplete(NodeHandle another, NodeHandle target) {
    super.markIncomplete(another, target);

    StopOrderTemplateTO stopTarget = (StopOrderTemplateTO) target;
    StopOrderTemplateTO stopAnother = (StopOrderTemplateTO) another;

    // With a null another, both fields are copied as is; otherwise each becomes a delta against
    // another's value.
    stopTarget.stopType = stopAnother != null ? FieldMerger.delta(stopAnother.stopType, this.stopType) : this.stopType;
    stopTarget.trailingOffset = stopAnother != null ? FieldMerger.delta(stopAnother.trailingOffset, this.trailingOffset) : this.trailingOffset;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);

    this.stopType = (StopTypeEnum) in.readObject();
    // Read in write order: the stopType object first, then the compact-encoded offset.
    this.trailingOffset = in.readCompactInt();
  }

  public void setStopType(StopTypeEnum stopType) {
    checkMutable();
    this.stopType = BaseTransferObject.requireValue(stopType);
  }

  public void setTrailingOffset(long trailingOffset) {
    checkMutable();
    // No range check applies: any long, including zero or a negative value, is stored as given
    // once the mutability check passes.
    this.trailingOffset = trailingOffset;
  }

  @Override
  public String toString() {
    return "StopOrderTemplateTO(super=" + super.toString() + ", stopType=" + this.stopType + ", trailingOffset=" + this.trailingOffset + ")";
  }

  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof StopOrderTemplateTO)) return false;
    final StopOrderTemplateTO other = (StopOrderTemplateTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    final Object this$stopType = this.stopType;
    final Object other$stopType = other.stopType;
    if (this$stopType == null ? other$stopType != null : !this$stopType.equals(other$stopType)) return false;
    // Offsets are compared as raw longs after the stop type; super.equals has already compared the
    // inherited fields.
    if (this.trailingOffset != other.trailingOffset) return false;
    return true;
  }

  @Override
  public boolean canEqual(final Object other) {
    return other instanceof StopOrderTemplateTO;
  }

  @Override
  public StopOrderTemplateTO merge(NodeHandle another) {
    // checkComplete runs before the copy is created, so markIncomplete only fills a new object
    // from a state that passed that check.
    checkComplete();
    StopOrderTemplateTO copy = new StopOrderTemplateTO();
    markIncomplete(another, copy);
    return copy;
  }

  public int hashCode() {
    int result = super.hashCode() + 59;
    final Object $stopType = this.stopType;
    result = result * 59 + ($stopType == null ? 0 : $stopType.hashCode());
    final long $trailingOffset = this.trailingOffset;
    // The offset is folded to an int by XORing its high and low halves. An offset of 10
    // contributes 10, and -1 contributes 0 because both halves are all ones.
    result = result * 59 + (int) ($trailingOffset >>> 32 ^ $trailingOffset);
    return result;
  }

  @Override
  public boolean isLeaf() {
    // True whenever super.isLeaf() is true; the stop type's own result is ignored.
    if (super.isLeaf()) {
      if (Objects.nonNull(stopType)) {
        stopType.isLeaf();
      }
      return true;
    }
    return false;
  }
}
