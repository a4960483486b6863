/*
 * Describes a protected order: a priced main order template with a take-profit limit attachment
 * and a stop-loss stop attachment, each paired with an enabled flag. All three templates start out
 * pointing at the shared DEFAULT instances of their own classes. Every override calls its
 * superclass version first and then handles these five fields, so inherited fields always come
 * first on the wire and in comparisons. merge builds a fresh copy through markIncomplete, which
 * fills the copy with deltas against another node, while diff folds a source's templates into this
 * one. Setters run the mutability check before writing.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class ProtectedOrderTemplateTO extends OrderTemplateTO {
  /**
   * Shared default instance. Its template fields reference other shared DEFAULT objects, not fresh
   * copies, so changing one of those would be seen through every default.
   */
  public static final ProtectedOrderTemplateTO DEFAULT = new ProtectedOrderTemplateTO();
  public PricedOrderTemplateTO orderTemplate = MarketOrderTemplateTO.DEFAULT;
  public boolean takeProfitEnabled;
  public LimitAttachOrderTemplateTO takeProfitTemplate = LimitAttachOrderTemplateTO.DEFAULT;
  public boolean stopLossEnabled;
  public StopAttachOrderTemplateTO stopLossTemplate = StopAttachOrderTemplateTO.DEFAULT;

  static {
    // Runs isLeaf on the default once, when the class initializes. This reaches the nested default
    // templates, and the returned value is discarded.
    DEFAULT.isLeaf();
  }

  /**
   * Field order on the wire is order, stop-loss flag and template, then take-profit flag and
   * template; onMessageReceived must read in exactly this order, which differs from the declaration order.
   */
  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);

    out.writeObject(orderTemplate);
    out.writeBoolean(stopLossEnabled);
    out.writeObject(stopLossTemplate);
    out.writeBoolean(takeProfitEnabled);
    out.writeObject(takeProfitTemplate);
  }

  @Override
  public void diff(BaseTransferObject source) {
    super.diff(source);

    // The cast requires source to be a ProtectedOrderTemplateTO, otherwise ClassCastException is
    // thrown after super.diff has already run. Only the three templates go through
    // FieldMerger.merge, with the source value passed first.
    ProtectedOrderTemplateTO sourceProtected = (ProtectedOrderTemplateTO) source;
    orderTemplate = FieldMerger.merge(sourceProtected.orderTemplate, orderTemplate);
    stopLossTemplate = FieldMerger.merge(sourceProtected.stopLossTemplate, stopLossTemplate);
    takeProfitTemplate = FieldMerger.merge(sourceProtected.takeProfitTemplate, takeProfitTemplate);
  }

  @Override
  public void markIncomplete(NodeHandle another, NodeHandle target) {
    super.markIncomplete(another, target);

    // The target must be a ProtectedOrderTemplateTO. another may be null, in which case each
    // template is copied as is instead of being computed as a delta.
    ProtectedOrderTemplateTO targetTemplate = (ProtectedOrderTemplateTO) target;
    ProtectedOrderTemplateTO anotherTemplate = (ProtectedOrderTemplateTO) another;

    targetTemplate.orderTemplate = anotherTemplate != null ? FieldMerger.delta(anotherTemplate.orderTemplate, orderTemplate) : orderTemplate;
    // The enabled flags are copied straight from this object in both branches, with no delta
    // against another.
    targetTemplate.stopLossEnabled = stopLossEnabled;
    targetTemplate.stopLossTemplate = anotherTemplate != null ? FieldMerger.delta(anotherTemplate.stopLossTemplate, stopLossTemplate) : stopLossTemplate;
    targetTemplate.takeProfitEnabled = takeProfitEnabled;
    targetTemplate.takeProfitTemplate = anotherTemplate != null ? FieldMerger.delta(anotherTemplate.takeProfitTemplate, takeProfitTemplate) : takeProfitTemplate;
  }

  @Override
  public ProtectedOrderTemplateTO merge(NodeHandle another) {
    // checkComplete runs before any copy exists. The result is a new instance that markIncomplete
    // fills, using this object for values and another as the baseline.
    checkComplete();
    ProtectedOrderTemplateTO copy = new ProtectedOrderTemplateTO();
    markIncomplete(another, copy);
    return copy;
  }

  public PricedOrderTemplateTO getOrderTemplate() {
    return orderTemplate;
  }

  public void setOrderTemplate(PricedOrderTemplateTO orderTemplate) {
    // checkMutable runs before the write, so a rejected call leaves the old value in place. The
    // template then passes through requireValue before it is stored.
    checkMutable();
    this.orderTemplate = BaseTransferObject.requireValue(orderTemplate);
  }

  /**
   * Flag setters only perform the mutability check; any boolean is accepted.
   */
  public void setStopLossEnabled(boolean stopLossEnabled) {
    checkMutable();
    this.stopLossEnabled = stopLossEnabled;
  }

  public void setStopLossTemplate(StopAttachOrderTemplateTO stopLossTemplate) {
    checkMutable();
    this.stopLossTemplate = BaseTransferObject.requireValue(stopLossTemplate);
  }

  public void setTakeProfitEnabled(boolean takeProfitEnabled) {
    checkMutable();
    this.takeProfitEnabled = takeProfitEnabled;
  }

  public void setTakeProfitTemplate(LimitAttachOrderTemplateTO takeProfitTemplate) {
    checkMutable();
    this.takeProfitTemplate = BaseTransferObject.requireValue(takeProfitTemplate);
  }

  /**
   * Must mirror onMessageSent: flag before template for stop-loss, then for take-profit.
   */
  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);

    // Each readObject result is cast to the field's declared type, so a stream with objects in
    // another order fails here with ClassCastException.
    this.orderTemplate = (PricedOrderTemplateTO) in.readObject();
    this.stopLossEnabled = in.readBoolean();
    this.stopLossTemplate = (StopAttachOrderTemplateTO) in.readObject();
    this.takeProfitEnabled = in.readBoolean();
    this.takeProfitTemplate = (LimitAttachOrderTemplateTO) in.readObject();
  }

  @Override
  public String toString() {
    // Fields are listed in declaration order, with take-profit before stop-loss, which differs
    // from the wire order.
    return "ProtectedOrderTemplateTO(super=" + super.toString() + ", orderTemplate=" + this.orderTemplate + ", takeProfitEnabled=" + this.takeProfitEnabled + ", takeProfitTemplate=" + this.takeProfitTemplate + ", stopLossEnabled=" + this.stopLossEnabled + ", stopLossTemplate=" + this.stopLossTemplate + ")";
  }

  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ProtectedOrderTemplateTO)) return false;
    final ProtectedOrderTemplateTO other = (ProtectedOrderTemplateTO) o;
    // canEqual is asked of the other object so that equality stays symmetric when a subclass
    // narrows canEqual. super.equals then compares the inherited fields before these five.
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    final Object this$orderTemplate = this.orderTemplate;
    final Object other$orderTemplate = other.orderTemplate;
    if (this$orderTemplate == null ? other$orderTemplate != null : !this$orderTemplate.equals(other$orderTemplate))
      return false;
    if (this.takeProfitEnabled != other.takeProfitEnabled) return false;
    final Object this$takeProfitTemplate = this.takeProfitTemplate;
    final Object other$takeProfitTemplate = other.takeProfitTemplate;
    if (this$takeProfitTemplate == null ? other$takeProfitTemplate != null : !this$takeProfitTemplate.equals(other$takeProfitTemplate))
      return false;
    if (this.stopLossEnabled != other.stopLossEnabled) return false;
    final Object this$stopLossTemplate = this.stopLossTemplate;
    final Object other$stopLossTemplate = other.stopLossTemplate;
    if (this$stopLossTemplate == null ? other$stopLossTemplate != null : !this$stopLossTemplate.equals(other$stopLossTemplate))
      return false;
    return true;
  }

  public boolean canEqual(final Object other) {
    return other instanceof ProtectedOrderTemplateTO;
  }

  public int hashCode() {
    // Each field is folded in declaration order with multiplier 59. A boolean adds 79 when true
    // and 97 when false, and a null template adds 0. Example with super.hashCode() 0: result
    // starts at 59, a template hashing to 0 gives 3481, and a true take-profit flag then gives
    // 3481*59+79 = 205458.
    int result = super.hashCode() + 59;
    final Object $orderTemplate = this.orderTemplate;
    result = result * 59 + ($orderTemplate == null ? 0 : $orderTemplate.hashCode());
    result = result * 59 + (this.takeProfitEnabled ? 79 : 97);
    final Object $takeProfitTemplate = this.takeProfitTemplate;
    result = result * 59 + ($takeProfitTemplate == null ? 0 : $takeProfitTemplate.hashCode());
    result = result * 59 + (this.stopLossEnabled ? 79 : 97);
    final Object $stopLossTemplate = this.stopLossTemplate;
    result = result * 59 + ($stopLossTemplate == null ? 0 : $stopLossTemplate.hashCode());
    return result;
  }

  /**
   * Nested templates are validated only when the base validation passes; their own results are
   * ignored, so this returns true whenever super.isLeaf() does.
   */
  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(orderTemplate)) {
        orderTemplate.isLeaf();
      }
      if (Objects.nonNull(stopLossTemplate)) {
        stopLossTemplate.isLeaf();
      }
      if (Objects.nonNull(takeProfitTemplate)) {
        takeProfitTemplate.isLeaf();
      }
      return true;
    }
    return false;
  }
}
