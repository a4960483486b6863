/*
 * Request that names a feed and an assembler type id, both plain ints, with the same diff,
 * delta-copy and stream handling as the other transfer objects. merge first calls checkComplete
 * and then passes a new empty instance to markIncomplete. markIncomplete sets each field to its
 * raw value when the base is null, and to FieldMerger.delta otherwise.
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
public class CreateAssemblerRequest extends Request {
  public static final CreateAssemblerRequest DEFAULT = new CreateAssemblerRequest();
  static {
    DEFAULT.isLeaf();
  }

  public int feedId;
  public int assemblerTypeId;

  public CreateAssemblerRequest() {}

  /**
   * The arguments come in feedId, assemblerTypeId order, which is the reverse of the order used on
   * the wire.
   */
  public CreateAssemblerRequest(int feedId, int assemblerTypeId) {
    this.feedId = feedId;
    this.assemblerTypeId = assemblerTypeId;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    CreateAssemblerRequest base = (CreateAssemblerRequest)_base;
    assemblerTypeId = FieldMerger.merge(base.assemblerTypeId, assemblerTypeId);
    feedId = FieldMerger.merge(base.feedId, feedId);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    CreateAssemblerRequest diff = (CreateAssemblerRequest)_diff;
    CreateAssemblerRequest base = (CreateAssemblerRequest)_base;
    diff.assemblerTypeId = base == null ? assemblerTypeId : FieldMerger.delta(base.assemblerTypeId, assemblerTypeId);
    diff.feedId = base == null ? feedId : FieldMerger.delta(base.feedId, feedId);
  }

  @Override
  public CreateAssemblerRequest merge(NodeHandle _base) {
    checkComplete();
    CreateAssemblerRequest copy = new CreateAssemblerRequest();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    // The wire order is assemblerTypeId, then feedId. onMessageReceived reads them in exactly this
    // order, so swapping them on one side only would exchange the two values.
    out.writeInt(assemblerTypeId);
    out.writeInt(feedId);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    assemblerTypeId = in.readInt();
    feedId = in.readInt();
  }
}
