/*
 * Request that carries a single feed identifier and follows the shared transfer-object pattern:
 * diff folds in a base value through FieldMerger.merge, merge builds a fresh instance whose feedId
 * is the delta from the given base, and the stream methods write and read the identifier as one
 * int after the superclass data.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true) @EqualsAndHashCode(callSuper = true)
public class CloseAssemblerRequest extends Request {
  public static final CloseAssemblerRequest DEFAULT = new CloseAssemblerRequest();
  static {
    DEFAULT.isLeaf();
  }

  public int feedId;

  public CloseAssemblerRequest() {}

  public CloseAssemblerRequest(int feedId) {
    this.feedId = feedId;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    CloseAssemblerRequest base = (CloseAssemblerRequest)_base;
    // The cast throws ClassCastException if the base is another request type, and super.diff has
    // already run by then.
    feedId = FieldMerger.merge(base.feedId, feedId);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    CloseAssemblerRequest diff = (CloseAssemblerRequest)_diff;
    CloseAssemblerRequest base = (CloseAssemblerRequest)_base;
    diff.feedId = base == null ? feedId : FieldMerger.delta(base.feedId, feedId);
  }

  @Override
  public CloseAssemblerRequest merge(NodeHandle _base) {
    checkComplete();
    CloseAssemblerRequest copy = new CloseAssemblerRequest();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    // This must stay in step with onMessageReceived, since the int follows whatever the superclass
    // wrote.
    out.writeInt(feedId);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    feedId = in.readInt();
  }
}
