/*
 * Response to a subscription request, carrying the feed id, a request version, a response version,
 * a nested response node and an error. hasError treats any error other than ErrorTO.EMPTY as a
 * failure. diff, markIncomplete and merge follow the shared per-field pattern. The stream methods
 * handle the fields in the order error, feedId, requestVersion, response, responseVersion, and
 * both sides must keep that order. accept hands the object to the visitor's
 * visitSubscriptionResponse method.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter @ToString(callSuper = true) @EqualsAndHashCode(callSuper = true)
public class SubscriptionResponse extends Response {
  public static final SubscriptionResponse DEFAULT = new SubscriptionResponse();
  static {
    DEFAULT.isLeaf();
  }

  public int feedId;
  public int responseVersion;
  public int requestVersion;
  /**
   * The defaults are the shared VoidTO.EMPTY and ErrorTO.EMPTY objects, so a fresh response
   * reports no error.
   */
  public NodeHandle response = VoidTO.EMPTY;
  public ErrorTO error = ErrorTO.EMPTY;

  /**
   * This compares with equals rather than identity, so a separate error that equals EMPTY also
   * counts as no error. A null error returns true, because under the equals contract
   * EMPTY.equals(null) is false.
   */
  public boolean hasError() {
    return !ErrorTO.EMPTY.equals(error);
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    SubscriptionResponse base = (SubscriptionResponse)_base;
    error = FieldMerger.merge(base.error, error);
    feedId = FieldMerger.merge(base.feedId, feedId);
    requestVersion = FieldMerger.merge(base.requestVersion, requestVersion);
    response = FieldMerger.merge(base.response, response);
    responseVersion = FieldMerger.merge(base.responseVersion, responseVersion);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    SubscriptionResponse diff = (SubscriptionResponse)_diff;
    SubscriptionResponse base = (SubscriptionResponse)_base;
    diff.error = base == null ? error : FieldMerger.delta(base.error, error);
    diff.feedId = base == null ? feedId : FieldMerger.delta(base.feedId, feedId);
    diff.requestVersion = base == null ? requestVersion : FieldMerger.delta(base.requestVersion, requestVersion);
    diff.response = base == null ? response : FieldMerger.delta(base.response, response);
    // With a null base every field is copied raw, so the diff holds full values rather than
    // deltas.
    diff.responseVersion = base == null ? responseVersion : FieldMerger.delta(base.responseVersion, responseVersion);
  }

  @Override
  public SubscriptionResponse merge(NodeHandle _base) {
    checkComplete();
    SubscriptionResponse copy = new SubscriptionResponse();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    }
    if (Objects.nonNull(error)) {
      error.isLeaf();
    }
    if (Objects.nonNull(response)) {
      response.isLeaf();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    out.writeObject(error);
    out.writeInt(feedId);
    out.writeInt(requestVersion);
    out.writeObject(response);
    out.writeInt(responseVersion);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    error = (ErrorTO)in.readObject();
    feedId = in.readInt();
    requestVersion = in.readInt();
    // The cast throws ClassCastException if the next object is not a NodeHandle, just as the error
    // cast above does for ErrorTO.
    response = (NodeHandle)in.readObject();
    responseVersion = in.readInt();
  }

  @Override
  public void accept(Visitor visitor) {
    visitor.visitSubscriptionResponse(this);
  }
}
