/*
 * Response that reports a closed session together with an ErrorTO, which defaults to
 * ErrorTO.EMPTY. It follows the shared transfer-object pattern of diff, delta copy, nested isLeaf
 * calls and streaming after the superclass. accept routes it to the visitor's
 * visitSessionClosedNotification method.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ErrorTO;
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
public class SessionClosedNotification extends Response {
  public static final SessionClosedNotification DEFAULT = new SessionClosedNotification();
  static {
    DEFAULT.isLeaf();
  }

  /**
   * No constructor sets this field, so a new instance holds ErrorTO.EMPTY until diff,
   * markIncomplete or onMessageReceived replaces it.
   */
  public ErrorTO error = ErrorTO.EMPTY;

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    SessionClosedNotification base = (SessionClosedNotification)_base;
    error = FieldMerger.merge(base.error, error);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    SessionClosedNotification diff = (SessionClosedNotification)_diff;
    SessionClosedNotification base = (SessionClosedNotification)_base;
    diff.error = base == null ? error : FieldMerger.delta(base.error, error);
  }

  @Override
  public SessionClosedNotification merge(NodeHandle _base) {
    checkComplete();
    SessionClosedNotification copy = new SessionClosedNotification();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    }
    // The nested isLeaf call runs only when the error is non-null, and the method returns true
    // either way once the superclass check passes.
    if (Objects.nonNull(error)) {
      error.isLeaf();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    out.writeObject(error);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    // The cast throws ClassCastException if the next object in the stream is not an ErrorTO.
    error = (ErrorTO)in.readObject();
  }

  @Override
  public void accept(Visitor visitor) {
    visitor.visitSessionClosedNotification(this);
  }
}
