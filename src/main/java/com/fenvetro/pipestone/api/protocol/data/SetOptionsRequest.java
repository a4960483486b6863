/*
 * Request that carries one boolean option flag, streamed as a single boolean after the superclass
 * data.
 */
package com.fenvetro.pipestone.api.protocol.data;

import java.io.IOException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;
import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@ToString(callSuper = true) @EqualsAndHashCode(callSuper = true)
@AllArgsConstructor
public class SetOptionsRequest extends Request {
  public static final SetOptionsRequest DEFAULT = new SetOptionsRequest();
  static {
    DEFAULT.isLeaf();
  }

  public boolean sendOnlyDifference;

  /**
   * Delegates to the Lombok all-args constructor, so DEFAULT and fresh merge copies start with the
   * flag set to false.
   */
  public SetOptionsRequest() {
    this(false);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    SetOptionsRequest diff = (SetOptionsRequest)_diff;
    // The flag is copied as it is, without looking at the base or using FieldMerger.delta. For
    // example, if both the base and this object hold true, the diff still gets true.
    diff.sendOnlyDifference = sendOnlyDifference;
  }

  @Override
  public SetOptionsRequest merge(NodeHandle _base) {
    checkComplete();
    SetOptionsRequest copy = new SetOptionsRequest();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    out.writeBoolean(sendOnlyDifference);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    sendOnlyDifference = in.readBoolean();
  }
}
