/*
 * Describes a stop attachment order: a stop type and a trailing flag layered on the inherited
 * attachment fields. Both are written after the inherited fields, the type as an object and the
 * flag as a boolean. The stop type is merged and deltaed through FieldMerger, while markIncomplete
 * copies trailing directly. isLeaf checks the stop type only when the base check passes, and merge
 * returns a new instance built by markIncomplete.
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

public class StopAttachOrderTemplateTO extends AttachOrderTemplateTO {
  public static final StopAttachOrderTemplateTO DEFAULT = new StopAttachOrderTemplateTO();
  /**
   * Starts at StopTypeEnum.DEFAULT. setStopType passes any new value through requireValue before
   * storing it.
   */
  public StopTypeEnum stopType = StopTypeEnum.DEFAULT;
  public boolean trailing;

  static {
    // Runs isLeaf once at class initialization, which reaches the default stop type. The result is
    // discarded.
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);

    out.writeObject(this.stopType);
    // stopType then trailing; onMessageReceived reads them in this same order.
    out.writeBoolean(this.trailing);
  }

  @Override
  public void diff(BaseTransferObject source) {
    super.diff(source);
    // The cast requires source to be a StopAttachOrderTemplateTO, and only stopType goes through
    // FieldMerger.merge here.
    this.stopType = FieldMerger.merge(((StopAttachOrderTemplateTO) source).stopType, this.stopType);
  }

  @Override
  public void markIncomplete(NodeHandle another, NodeHandle target) {
    super.markIncomplete(another, target);
    StopAttachOrderTemplateTO targetTemplate = (StopAttachOrderTemplateTO) target;
    StopAttachOrderTemplateTO anotherTemplate = (StopAttachOrderTemplateTO) another;

    // A null another means stopType is copied as is; otherwise it becomes a delta against
    // another's value. trailing is copied from this object in both cases.
    targetTemplate.stopType = anotherTemplate != null ? FieldMerger.delta(anotherTemplate.stopType, stopType) : stopType;
    targetTemplate.trailing = trailing;
  }

  public void setStopType(StopTypeEnum stopType) {
    checkMutable();
    this.stopType = BaseTransferObject.requireValue(stopType);
  }

  public void setTrailing(boolean trailing) {
    checkMutable();
    this.trailing = trailing;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);

    // Mirrors onMessageSent. The object read is cast to StopTypeEnum, so a mismatched stream fails
    // here with ClassCastException.
    this.stopType = (StopTypeEnum) in.readObject();
    this.trailing = in.readBoolean();
  }

  @Override
  public String toString() {
    return "StopAttachOrderTemplateTO(super=" + super.toString() + ", stopType=" + this.stopType + ", trailing=" + this.trailing + ")";
  }

  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof StopAttachOrderTemplateTO)) return false;
    final StopAttachOrderTemplateTO other = (StopAttachOrderTemplateTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    final Object this$stopType = this.stopType;
    final Object other$stopType = other.stopType;
    if (this$stopType == null ? other$stopType != null : !this$stopType.equals(other$stopType)) return false;
    if (this.trailing != other.trailing) return false;
    return true;
  }

  @Override
  public boolean canEqual(final Object other) {
    return other instanceof StopAttachOrderTemplateTO;
  }

  public int hashCode() {
    int result = super.hashCode() + 59;
    final Object $stopType = this.stopType;
    result = result * 59 + ($stopType == null ? 0 : $stopType.hashCode());
    result = result * 59 + (this.trailing ? 79 : 97);
    return result;
  }

  @Override
  public StopAttachOrderTemplateTO merge(NodeHandle another) {
    // checkComplete runs first. The returned object is new and filled by markIncomplete, with
    // another as the baseline for the stopType delta.
    checkComplete();
    StopAttachOrderTemplateTO copy = new StopAttachOrderTemplateTO();
    markIncomplete(another, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    // Returns true whenever super.isLeaf() does. The stop type's own result is ignored, and the
    // check is skipped when stopType is null.
    if (super.isLeaf()) {
      if (Objects.nonNull(stopType)) {
        stopType.isLeaf();
      }
      return true;
    }
    return false;
  }
}
