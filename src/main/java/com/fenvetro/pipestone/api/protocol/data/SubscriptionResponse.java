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
    DEFAULT.freeze();
  }

  public int feedId;
  public int responseVersion;
  public int requestVersion;
  /**
   * The defaults are empty placeholders, never null, so a new response starts out as "no result,
   * no error".
   */
  public NodeHandle response = VoidTO.EMPTY;
  public ErrorTO error = ErrorTO.EMPTY;

  /**
   * An error counts only if it differs from ErrorTO.EMPTY; a null error also reports true here.
   */
  public boolean hasError() {
    return !ErrorTO.EMPTY.equals(error);
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    SubscriptionResponse base = (SubscriptionResponse)_base;
    // Fields are handled in alphabetical order, the same order used for writing on the wire.
    error = (ErrorTO)FieldMerger.diff(base.error, error);
    feedId = FieldMerger.diff(base.feedId, feedId);
    requestVersion = FieldMerger.diff(base.requestVersion, requestVersion);
    response = FieldMerger.diff(base.response, response);
    responseVersion = FieldMerger.diff(base.responseVersion, responseVersion);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    SubscriptionResponse diff = (SubscriptionResponse)_diff;
    SubscriptionResponse base = (SubscriptionResponse)_base;
    diff.error = base == null ? error : (ErrorTO)FieldMerger.merge(base.error, error);
    diff.feedId = base == null ? feedId : FieldMerger.merge(base.feedId, feedId);
    diff.requestVersion = base == null ? requestVersion : FieldMerger.merge(base.requestVersion, requestVersion);
    // A null base copies each field; otherwise every field, the response node included, is merged
    // from base and delta.
    diff.response = base == null ? response : FieldMerger.merge(base.response, response);
    diff.responseVersion = base == null ? responseVersion : FieldMerger.merge(base.responseVersion, responseVersion);
  }

  @Override
  public SubscriptionResponse copy(NodeHandle _base) {
    checkComplete();
    SubscriptionResponse copy = new SubscriptionResponse();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean freeze() {
    if (!super.freeze()) {
      return false;
    }
    // Both nested objects are frozen so the response is fully immutable; null checks cover values
    // read from the wire.
    if (Objects.nonNull(error)) {
      error.freeze();
    }
    if (Objects.nonNull(response)) {
      response.freeze();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    // The wire order is error, feedId, requestVersion, response, responseVersion; changing it
    // breaks compatibility with peers.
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
    response = (NodeHandle)in.readObject();
    responseVersion = in.readInt();
  }

  @Override
  public void accept(Visitor visitor) {
    // Dispatches to the visitor method for this type.
    visitor.visitSubscriptionResponse(this);
  }
}
