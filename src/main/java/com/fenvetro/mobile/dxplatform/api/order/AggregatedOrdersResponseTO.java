/*
 * Wraps one list of aggregated orders as a transfer object that can travel only under protocol
 * version 19 or higher. The list is written and read as a single object after the base class part.
 * diff and markIncomplete move the list through FieldMerger, and merge returns a new instance
 * filled by markIncomplete once checkComplete has run. isLeaf forwards the call to the list when
 * it is not null.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AggregatedOrdersResponseTO extends BaseTransferObject {

  public static final AggregatedOrdersResponseTO DEFAULT = new AggregatedOrdersResponseTO();

  /**
   * Starts as the list returned by ListTO.getEmpty rather than null.
   */
  public ListTO aggregatedOrders = ListTO.getEmpty();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Versions below 19 stop here with InvalidObjectException before the list is written.
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    out.writeObject(aggregatedOrders);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    AggregatedOrdersResponseTO other = (AggregatedOrdersResponseTO) to;
    this.aggregatedOrders = FieldMerger.merge(other.aggregatedOrders, this.aggregatedOrders);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    AggregatedOrdersResponseTO targetResponse = (AggregatedOrdersResponseTO) target;
    AggregatedOrdersResponseTO baseResponse = (AggregatedOrdersResponseTO) instance;
    // A null instance makes the target take this object's list directly rather than a delta.
    targetResponse.aggregatedOrders = instance != null ? FieldMerger.delta(baseResponse.aggregatedOrders, this.aggregatedOrders) : this.aggregatedOrders;
  }

  public boolean canEqual(Object o) {
    return o instanceof AggregatedOrdersResponseTO;
  }

  @Override
  public AggregatedOrdersResponseTO merge(NodeHandle source) {
    // checkComplete must pass before the copy is created and filled.
    checkComplete();
    AggregatedOrdersResponseTO copy = new AggregatedOrdersResponseTO();
    markIncomplete(source, copy);
    return copy;
  }

  public ListTO getAggregatedOrders() {
    return aggregatedOrders;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AggregatedOrdersResponseTO)) return false;
    AggregatedOrdersResponseTO other = (AggregatedOrdersResponseTO) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (aggregatedOrders == null ? other.aggregatedOrders != null : !aggregatedOrders.equals(other.aggregatedOrders)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    // With base hash h and list hash L, the result is (h + 59) * 59 + L, or (h + 59) * 59 when the
    // list is null.
    return result * 59 + (aggregatedOrders == null ? 0 : aggregatedOrders.hashCode());
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(aggregatedOrders)) {
        // The nested result is ignored; the method returns true whenever the base class check
        // passes.
        aggregatedOrders.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The cast throws ClassCastException if the object read is not a ListTO.
    this.aggregatedOrders = (ListTO) in.readObject();
  }

  @Override
  public String toString() {
    return "AggregatedOrdersResponseTO(super=" + super.toString() + ", aggregatedOrders=" + aggregatedOrders + ")";
  }
}
