/*
 * Wraps a heat map response as one list of data entries and supports delta copies, merging and
 * wire transfer for it. merge makes a new instance that markIncomplete fills. Without a baseline
 * the list passes through unchanged; with one, it stores FieldMerger.delta of the baseline list
 * and this one. diff keeps FieldMerger.merge of the other list and this one. The list is written
 * and read as a single object after the superclass part.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class HeatMapResponseTO extends BaseTransferObject {
  public static final HeatMapResponseTO DEFAULT = new HeatMapResponseTO();

  static {
    DEFAULT.isLeaf();
  }

  public ListTO data = ListTO.getEmpty();

  @Override
  public HeatMapResponseTO merge(NodeHandle baseline) {
    this.checkComplete();
    HeatMapResponseTO copy = new HeatMapResponseTO();
    this.markIncomplete(baseline, copy);
    return copy;
  }

  @Override
  public void markIncomplete(NodeHandle baseline, NodeHandle target) {
    super.markIncomplete(baseline, target);
    HeatMapResponseTO result = (HeatMapResponseTO)target;
    HeatMapResponseTO previous = (HeatMapResponseTO)baseline;
    // A null baseline keeps this object's list as is; otherwise FieldMerger.delta gets the
    // baseline list first.
    result.data = previous != null ? FieldMerger.delta(previous.data, this.data) : this.data;
  }

  @Override
  public void diff(BaseTransferObject object) {
    super.diff(object);
    HeatMapResponseTO other = (HeatMapResponseTO)object;
    this.data = FieldMerger.merge(other.data, this.data);
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    writer.writeObject(this.data);
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    // The cast expects the next object in the stream to be a ListTO; any other type throws
    // ClassCastException.
    this.data = (ListTO) reader.readObject();
  }

  @Override
  public int hashCode() {
    int prime = 59;
    int base = super.hashCode() + prime;
    // With data null the term is 0, so the result is (super.hashCode() + 59) * 59.
    return base * prime + (this.data == null ? 0 : this.data.hashCode());
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof HeatMapResponseTO)){
      return false;
    } else {
      HeatMapResponseTO other = (HeatMapResponseTO)obj;
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(obj)) {
        return false;
      } else {
        ListTO thisData = this.data;
        ListTO otherData = other.data;
        if (thisData == null) {
          if (otherData != null) {
            return false;
          }
        } else if (!thisData.equals(otherData)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof HeatMapResponseTO;
  }

  @Override
  public boolean isLeaf() {
    // The data list is visited only when the superclass reports a leaf; its own answer is ignored.
    if (super.isLeaf()) {
      if (Objects.nonNull(this.data)) {
        this.data.isLeaf();
      }

      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    return "HeatMapResponseTO(super=" + super.toString() + ", data=" + this.data + ")";
  }
}
