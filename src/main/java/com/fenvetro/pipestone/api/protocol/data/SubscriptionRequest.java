/*
 * Request that subscribes to a feed, carrying the feed id, a version int and a nested subscription
 * node. diff folds a base in field by field through FieldMerger.merge, and merge returns a new
 * instance that markIncomplete fills with raw values or per-field deltas. The stream methods call
 * the superclass first and then handle feedId, subscription and version in that fixed order.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true) @EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
public class SubscriptionRequest extends Request {
  public static final SubscriptionRequest DEFAULT = new SubscriptionRequest();
  static {
    DEFAULT.isLeaf();
  }

  public int feedId;
  public int version;
  public NodeHandle subscription;

  public SubscriptionRequest() {
    // Starting from NodeHandle.DEFAULT means a no-arg instance holds a non-null subscription until
    // another value is assigned.
    subscription = NodeHandle.DEFAULT;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    SubscriptionRequest base = (SubscriptionRequest)_base;
    feedId = FieldMerger.merge(base.feedId, feedId);
    subscription = FieldMerger.merge(base.subscription, subscription);
    version = FieldMerger.merge(base.version, version);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    SubscriptionRequest diff = (SubscriptionRequest)_diff;
    SubscriptionRequest base = (SubscriptionRequest)_base;
    diff.feedId = base == null ? feedId : FieldMerger.delta(base.feedId, feedId);
    diff.subscription = base == null ? subscription : FieldMerger.delta(base.subscription, subscription);
    diff.version = base == null ? version : FieldMerger.delta(base.version, version);
  }

  @Override
  public SubscriptionRequest merge(NodeHandle _base) {
    checkComplete();
    SubscriptionRequest copy = new SubscriptionRequest();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    }
    if (Objects.nonNull(subscription)) {
      subscription.isLeaf();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    out.writeInt(feedId);
    out.writeObject(subscription);
    out.writeInt(version);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    feedId = in.readInt();
    // The cast throws ClassCastException if the next object is not a NodeHandle.
    subscription = (NodeHandle)in.readObject();
    version = in.readInt();
  }
}
