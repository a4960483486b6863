/*
 * Carries one heat map parameter's series of long values together with its minimum, maximum and
 * total, and moves it across the messaging layer. merge makes a blank instance and lets
 * markIncomplete fill it. Without a baseline each field is copied through; with one, each field
 * holds the FieldMerger.delta result against it. diff folds another instance back in with
 * FieldMerger.merge. The send and receive hooks handle the fields in one fixed order after the
 * superclass part, and equals, hashCode and toString cover the same four fields.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class HeatMapParameterDataTO  extends BaseTransferObject {
  /**
   * Shared default instance; the static block below calls isLeaf on it once at class load, which
   * also reaches into the values list, and the returned flag is discarded.
   */
  public static final HeatMapParameterDataTO DEFAULT = new HeatMapParameterDataTO();

  static {
    DEFAULT.isLeaf();
  }

  public LongListTO values = LongListTO.EMPTY;

  public long minimum = 0;
  public long maximum = 0;
  public long total = 0;

  @Override
  public HeatMapParameterDataTO merge(NodeHandle baseline) {
    this.checkComplete();
    HeatMapParameterDataTO copy = new HeatMapParameterDataTO();
    // checkComplete runs on this source first; the copy starts with default fields that are then
    // overwritten one by one, so the result is never this object itself.
    this.markIncomplete(baseline, copy);
    return copy;
  }

  @Override
  public void markIncomplete(NodeHandle baseline, NodeHandle target) {
    super.markIncomplete(baseline, target);
    HeatMapParameterDataTO result = (HeatMapParameterDataTO)target;
    HeatMapParameterDataTO previous = (HeatMapParameterDataTO)baseline;
    // A null baseline means each field is taken from this object as is; otherwise
    // FieldMerger.delta gets the baseline value first and this object's value second.
    result.minimum = previous != null ? FieldMerger.delta(previous.minimum, this.minimum) : this.minimum;
    result.maximum = previous != null ? FieldMerger.delta(previous.maximum, this.maximum) : this.maximum;
    result.total = previous != null ? FieldMerger.delta(previous.total, this.total) : this.total;
    result.values = previous != null ? FieldMerger.delta(previous.values, this.values) : this.values;
  }

  @Override
  public void diff(BaseTransferObject object) {
    super.diff(object);
    HeatMapParameterDataTO other = (HeatMapParameterDataTO)object;
    // Arguments go other-then-this, and the result replaces this object's own field.
    this.minimum = FieldMerger.merge(other.minimum, this.minimum);
    this.maximum = FieldMerger.merge(other.maximum, this.maximum);
    this.total = FieldMerger.merge(other.total, this.total);
    this.values = FieldMerger.merge(other.values, this.values);
  }

  // Wire order: maximum, minimum, total, values.
  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    writer.writeLong(this.maximum);
    writer.writeLong(this.minimum);
    writer.writeLong(this.total);
    writer.writeObject(this.values);
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    // Reads must mirror onMessageSent exactly, maximum before minimum; swapping two readLong calls
    // would silently exchange the bounds.
    super.onMessageReceived(reader);
    this.maximum = reader.readLong();
    this.minimum = reader.readLong();
    this.total = reader.readLong();
    this.values = (LongListTO) reader.readObject();
  }

  @Override
  public int hashCode() {
    int prime = 59;
    int base = super.hashCode() + prime;
    int result = base * prime + (this.values == null ? 0 : this.values.hashCode());
    long bits = this.minimum;
    // The shift binds tighter than the XOR, so the long folds as bits ^ (bits >>> 32); minimum -1
    // gives 0xFFFFFFFF00000000, which casts to int 0.
    result = result * prime + (int) (bits ^ bits >>> 32);

    bits = this.maximum;
    result = result * prime + (int) (bits ^ bits >>> 32);

    bits = this.total;
    result = result * prime + (int) (bits ^ bits >>> 32);

    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    } else if (!(obj instanceof HeatMapParameterDataTO)){
      return false;
    } else {
      HeatMapParameterDataTO other = (HeatMapParameterDataTO)obj;
      // Asking the other object's canEqual lets a subclass refuse equality with this class, so
      // equals stays symmetric.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(obj)) {
        return false;
      } else {
        LongListTO thisValues = this.values;
        LongListTO otherValues = other.values;
        if (thisValues == null) {
          if (otherValues != null) {
            return false;
          }
        } else if (!thisValues.equals(otherValues)) {
          return false;
        }
        if (this.minimum != other.minimum) {
          return false;
        }
        if (this.maximum != other.maximum) {
          return false;
        }
        if (this.total != other.total) {
          return false;
        } else {
          return true;
        }
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof HeatMapParameterDataTO;
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(this.values)) {
        this.values.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public String toString() {
    // Numeric fields go through the formatting getters, so the text shows Decimal.format output
    // rather than raw longs.
    return "HeatMapParameterDataTO(super=" + super.toString() + ", values=" + this.values + ", minimum=" + this.getMinimum() + ", maximum=" + this.getMaximum() + ", total=" + this.getTotal() + ")";
  }

  public final String getMaximum() {
    return Decimal.format(this.maximum);
  }

  public final String getMinimum() {
    return Decimal.format(this.minimum);
  }

  public final String getTotal() {
    return Decimal.format(this.total);
  }
}
