/*
 * Wraps a response holding a single ListTO field, which starts as ListTO.getEmpty(). The transport
 * hooks read or write only that list after the base data and refuse protocol versions below 57.
 * merge, diff and markIncomplete each handle that one field, and isLeaf forwards to the list when
 * it is present.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.FieldMerger;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;

public class MenuResponseTO extends BaseTransferObject {
  public static final MenuResponseTO DEFAULT = new MenuResponseTO();
  public ListTO menuItems;

  static {
    DEFAULT.isLeaf();
  }

  public MenuResponseTO() {
    // Starting from the empty list rather than null means getMenuItems on a fresh response returns
    // a list.
    this.menuItems = ListTO.getEmpty();
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      // The cast assumes the next object on the stream is a ListTO; any other type ends in
      // ClassCastException.
      this.menuItems = (ListTO)in.readObject();
    }
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      out.writeObject(this.menuItems);
    }
  }

  @Override
  public MenuResponseTO merge(NodeHandle source) {
    // Produces a new response. With a null source, the target receives this list as is; otherwise
    // it receives FieldMerger.delta of the source and this list.
    this.checkComplete();
    MenuResponseTO target = new MenuResponseTO();
    this.markIncomplete(source, target);
    return target;
  }

  @Override
  public void diff(BaseTransferObject baseSource) {
    super.diff(baseSource);
    MenuResponseTO source = (MenuResponseTO)baseSource;
    this.menuItems = FieldMerger.merge(source.menuItems, this.menuItems);
  }

  @Override
  public void markIncomplete(NodeHandle source, NodeHandle target) {
    super.markIncomplete(source, target);
    MenuResponseTO concreteTarget = (MenuResponseTO)target;
    MenuResponseTO concreteSource = (MenuResponseTO)source;
    concreteTarget.menuItems = concreteSource != null ? FieldMerger.delta(concreteSource.menuItems, this.menuItems) : this.menuItems;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof MenuResponseTO)) {
      return false;
    } else {
      MenuResponseTO other = (MenuResponseTO)o;
      if (!other.canEqual(this)) {
        // canEqual is asked on the other object, so a subclass that narrows canEqual can refuse
        // equality from either side.
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        Object this$menuItems = this.menuItems;
        Object other$menuItems = other.menuItems;
        if (this$menuItems == null) {
          if (other$menuItems != null) {
            return false;
          }
        } else if (!this$menuItems.equals(other$menuItems)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof MenuResponseTO;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    int result = super.hashCode() + PRIME;
    Object $menuItems = this.menuItems;
    result = result * 59 + ($menuItems == null ? 0 : $menuItems.hashCode());
    return result;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    } else {
      // The nested isLeaf result is ignored. This method returns true whenever the base check
      // passes, and returns false otherwise without touching the list.
      if (Objects.nonNull(this.menuItems)) {
        this.menuItems.isLeaf();
      }

      return true;
    }
  }

  public ListTO getMenuItems() {
    return this.menuItems;
  }

  @Override
  public String toString() {
    return "MenuResponseTO(super=" + super.toString() + ", menuItems=" + this.menuItems + ")";
  }
}
