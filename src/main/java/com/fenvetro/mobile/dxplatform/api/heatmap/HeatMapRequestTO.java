/*
 * Holds a heat map request made of a list of subscription strings and a list of parameters, and
 * handles its delta copies and wire transfer. merge builds a blank copy that markIncomplete fills,
 * passing fields through when there is no baseline or replacing them with FieldMerger.delta
 * results against one. diff applies FieldMerger.merge with the other object's value first.
 * Serialization writes parameters then subscription after the superclass part, and reading follows
 * that same order.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class HeatMapRequestTO extends BaseTransferObject {
  public static final HeatMapRequestTO DEFAULT = new HeatMapRequestTO();

  static {
    DEFAULT.isLeaf();
  }

  /**
   * Starts as StringListTO.EMPTY, so a newly built request has a non-null subscription until a
   * read, merge or diff replaces it.
   */
  public StringListTO subscription = StringListTO.EMPTY;

  public ListTO parameters = ListTO.getEmpty();

  @Override
  public HeatMapRequestTO merge(NodeHandle baseline) {
    this.checkComplete();
    HeatMapRequestTO copy = new HeatMapRequestTO();
    this.markIncomplete(baseline, copy);
    return copy;
  }

  @Override
  public void markIncomplete(NodeHandle baseline, NodeHandle target) {
    super.markIncomplete(baseline, target);
    HeatMapRequestTO result = (HeatMapRequestTO)target;
    HeatMapRequestTO previous = (HeatMapRequestTO)baseline;
    // A null baseline copies both lists as they are; otherwise each becomes FieldMerger.delta of
    // the baseline list and this object's list.
    result.parameters = previous != null ? FieldMerger.delta(previous.parameters, this.parameters) : this.parameters;
    result.subscription = previous != null ? FieldMerger.delta(previous.subscription, this.subscription) : this.subscription;
  }

  @Override
  public void diff(BaseTransferObject object) {
    super.diff(object);
    HeatMapRequestTO other = (HeatMapRequestTO)object;
    this.parameters = FieldMerger.merge(other.parameters, this.parameters);
    this.subscription = FieldMerger.merge(other.subscription, this.subscription);
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    // Parameters go out before subscription and onMessageReceived reads them in that order;
    // changing one side alone would misassign the two lists.
    writer.writeObject(this.parameters);
    writer.writeObject(this.subscription);
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    this.parameters = (ListTO) reader.readObject();
    this.subscription = (StringListTO) reader.readObject();
  }

  @Override
  public int hashCode() {
    int prime = 59;
    int base = super.hashCode() + prime;
    // A null list adds 0, and the superclass hash is offset by 59 before the fields are mixed in
    // with the same multiplier.
    int result = base * prime + (this.subscription == null ? 0 : this.subscription.hashCode());
    result = result * prime + (this.parameters == null ? 0 : this.parameters.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof HeatMapRequestTO)){
      return false;
    } else {
      HeatMapRequestTO other = (HeatMapRequestTO)obj;
      // Asking the other object's canEqual keeps equals symmetric if a subclass narrows equality.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(obj)) {
        return false;
      } else {
        StringListTO thisSubscription = this.subscription;
        StringListTO otherSubscription = other.subscription;
        if (thisSubscription == null) {
          if (otherSubscription != null) {
            return false;
          }
        } else if (!thisSubscription.equals(otherSubscription)) {
          return false;
        }

        ListTO thisParameters = this.parameters;
        ListTO otherParameters = other.parameters;
        if (thisParameters == null) {
          if (otherParameters != null) {
            return false;
          }
        } else if (!thisParameters.equals(otherParameters)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof HeatMapRequestTO;
  }

  @Override
  public boolean isLeaf() {
    // The nested lists are visited only when the superclass reports a leaf; their own answers are
    // ignored and true is returned.
    if (super.isLeaf()) {
      if (Objects.nonNull(this.parameters)) {
        this.parameters.isLeaf();
      }

      if (Objects.nonNull(this.subscription)) {
        this.subscription.isLeaf();
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return "HeatMapRequestTO(super=" + super.toString() + ", subscription=" + this.subscription + ", parameters=" + this.parameters + ")";
  }
}
