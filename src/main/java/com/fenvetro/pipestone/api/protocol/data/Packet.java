/*
 * Bundles a list of node handles with an int version for transfer, and offers the same diff, delta
 * copy and stream handling as the other transfer objects. addContent and addAllContent add to the
 * list in place, while setVersion calls checkMutable first. On the wire the list object is written
 * before the version int, and reading restores them in that order.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter @ToString(callSuper = true) @EqualsAndHashCode(callSuper = true)
public class Packet extends BaseTransferObject {
  public static final Packet DEFAULT = new Packet();
  static {
    DEFAULT.isLeaf();
  }

  /**
   * Each Packet gets a list of its own rather than a shared empty default, so additions to one new
   * instance do not appear in another.
   */
  public ListTO<NodeHandle> content = new ListTO<>();
  public int version;

  public Packet() {}

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    Packet base = (Packet)_base;
    content = FieldMerger.merge(base.content, content);
    version = FieldMerger.merge(base.version, version);
  }

  @Override
  public void markIncomplete(NodeHandle _base, NodeHandle _diff) {
    super.markIncomplete(_base, _diff);
    Packet diff = (Packet)_diff;
    Packet base = (Packet)_base;
    // With a null base the copy takes the same list reference, so later additions through either
    // packet appear in both.
    diff.content = base == null ? content : FieldMerger.delta(base.content, content);
    diff.version = base == null ? version : FieldMerger.delta(base.version, version);
  }

  /**
   * This changes the list in place without checkMutable; after freeze the list itself is
   * frozen, so it governs whether the add is allowed.
   */
  public void addContent(NodeHandle object) {
    content.add(object);
  }

  /**
   * Skips checkMutable in the same way as addContent.
   */
  public void addAllContent(List<? extends NodeHandle> objects) {
    content.addAll(objects);
  }

  public void setVersion(int version) {
    checkMutable();
    this.version = version;
  }

  @Override
  public Packet merge(NodeHandle _base) {
    checkComplete();
    Packet copy = new Packet();
    markIncomplete(_base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    }
    if (Objects.nonNull(content)) {
      content.isLeaf();
    }
    return true;
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    out.writeObject(content);
    out.writeInt(version);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    // The cast checks only that a ListTO arrived; the types of its elements are not verified here.
    content = (ListTO<NodeHandle>)in.readObject();
    version = in.readInt();
  }
}
