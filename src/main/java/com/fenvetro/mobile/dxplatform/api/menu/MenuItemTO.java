/*
 * Holds one menu entry with a name, url, icon, type, display type and params list, each serialized
 * only from the protocol version it belongs to. Reading and writing walk the same fixed field
 * order, so a field skipped for an older peer keeps the value the instance already holds. merge
 * and markIncomplete build a new instance that holds per-field deltas against a source, and diff
 * folds a source's fields back into this one. equals, hashCode, isLeaf and toString cover all six
 * fields on top of the base state.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.FieldMerger;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;

public class MenuItemTO extends BaseTransferObject {
  /**
   * Shared read-only template; must not be mutated, since isLeaf is applied once at class
   * load.
   */
  public static final MenuItemTO DEFAULT = new MenuItemTO();
  public String name;
  public String url;
  public String icon;
  /**
   * The field initializer runs before the constructor body, so every new item starts as IN_APP
   * with display type MENU_ITEM.
   */
  public MenuItemTypeEnum type = MenuItemTypeEnum.IN_APP;
  public MenuItemDisplayTypeEnum displayType;
  public ListTO params;

  static {
    DEFAULT.isLeaf();
  }

  public MenuItemTO() {
    displayType = MenuItemDisplayTypeEnum.MENU_ITEM;
    this.name = "";
    this.url = "";
    this.icon = "";
    // Strings start as "" and params as the empty list, so a new item read from a peer that omits
    // icon or params keeps these values rather than null.
    this.params = ListTO.getEmpty();
  }

  // Fields added in later protocol versions are only read when the peer supports them.
  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // The wire order is displayType, icon, name, params, type, url, and it must match
    // onMessageSent exactly. At version 60, for example, only displayType, name, type and url are
    // read, so on a new item icon stays "" and params stays the empty list.
    if (protocolVersion >= 58) {
      this.displayType = (MenuItemDisplayTypeEnum)in.readObject();
    }

    if (protocolVersion >= 61) {
      this.icon = in.readString();
    }

    // name is the only field read at every protocol version.
    this.name = in.readString();
    if (protocolVersion >= 72) {
      this.params = (ListTO)in.readObject();
    }

    if (protocolVersion >= 57) {
      this.type = (MenuItemTypeEnum)in.readObject();
    }

    if (protocolVersion >= 33) {
      this.url = in.readString();
    }

  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    // Each threshold here must equal its twin in onMessageReceived. Changing one cutoff or
    // reordering a write shifts every later field for the receiving side.
    if (protocolVersion >= 58) {
      out.writeObject(this.displayType);
    }

    if (protocolVersion >= 61) {
      out.writeString(this.icon);
    }

    out.writeString(this.name);
    if (protocolVersion >= 72) {
      out.writeObject(this.params);
    }

    if (protocolVersion >= 57) {
      out.writeObject(this.type);
    }

    if (protocolVersion >= 33) {
      out.writeString(this.url);
    }

  }

  @Override
  public MenuItemTO merge(NodeHandle source) {
    // checkComplete guards this instance before any copying. The target is a fresh item whose six
    // fields markIncomplete then overwrites.
    this.checkComplete();
    MenuItemTO target = new MenuItemTO();
    this.markIncomplete(source, target);
    return target;
  }

  @Override
  public void diff(BaseTransferObject baseSource) {
    super.diff(baseSource);
    MenuItemTO source = (MenuItemTO)baseSource;
    // Each field is reassigned from FieldMerger.merge with the source value first and this value
    // second. The cast above throws ClassCastException if the source is another transfer type.
    this.displayType = FieldMerger.merge(source.displayType, this.displayType);
    this.icon = FieldMerger.merge(source.icon, this.icon);
    this.name = FieldMerger.merge(source.name, this.name);
    this.params = FieldMerger.merge(source.params, this.params);
    this.type = FieldMerger.merge(source.type, this.type);
    this.url = FieldMerger.merge(source.url, this.url);
  }

  @Override
  public void markIncomplete(NodeHandle source, NodeHandle target) {
    super.markIncomplete(source, target);
    MenuItemTO concreteTarget = (MenuItemTO)target;
    MenuItemTO concreteSource = (MenuItemTO)source;
    // With a null source, each field is copied as is. Otherwise each field gets FieldMerger.delta
    // of the source and this value, one line per field.
    concreteTarget.displayType = concreteSource != null ? FieldMerger.delta(concreteSource.displayType, this.displayType) : this.displayType;
    concreteTarget.icon = concreteSource != null ? FieldMerger.delta(concreteSource.icon, this.icon) : this.icon;
    concreteTarget.name = concreteSource != null ? FieldMerger.delta(concreteSource.name, this.name) : this.name;
    concreteTarget.params = concreteSource != null ? FieldMerger.delta(concreteSource.params, this.params) : this.params;
    concreteTarget.type = concreteSource != null ? FieldMerger.delta(concreteSource.type, this.type) : this.type;
    concreteTarget.url = concreteSource != null ? FieldMerger.delta(concreteSource.url, this.url) : this.url;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof MenuItemTO)) {
      return false;
    } else {
      MenuItemTO other = (MenuItemTO)o;
      // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
      // canEqual.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        // Each field uses the same null-aware comparison: two nulls match, and otherwise equals on
        // this side's value decides.
        nameCheck: {
          Object this$name = this.name;
          Object other$name = other.name;
          if (this$name == null) {
            if (other$name == null) {
              break nameCheck;
            }
          } else if (this$name.equals(other$name)) {
            break nameCheck;
          }

          return false;
        }

        Object this$url = this.url;
        Object other$url = other.url;
        if (this$url == null) {
          if (other$url != null) {
            return false;
          }
        } else if (!this$url.equals(other$url)) {
          return false;
        }

        Object this$icon = this.icon;
        Object other$icon = other.icon;
        if (this$icon == null) {
          if (other$icon != null) {
            return false;
          }
        } else if (!this$icon.equals(other$icon)) {
          return false;
        }

        typeCheck: {
          Object this$type = this.type;
          Object other$type = other.type;
          if (this$type == null) {
            if (other$type == null) {
              break typeCheck;
            }
          } else if (this$type.equals(other$type)) {
            break typeCheck;
          }

          return false;
        }

        Object this$displayType = this.displayType;
        Object other$displayType = other.displayType;
        if (this$displayType == null) {
          if (other$displayType != null) {
            return false;
          }
        } else if (!this$displayType.equals(other$displayType)) {
          return false;
        }

        // params is compared last, so a match here is the only path that returns true.
        Object this$params = this.params;
        Object other$params = other.params;
        if (this$params == null) {
          if (other$params == null) {
            return true;
          }
        } else if (this$params.equals(other$params)) {
          return true;
        }

        return false;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof MenuItemTO;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    // Folds the same six fields as equals, each as result * 59 plus its hash, or 0 for null. For
    // example, an item with all six fields null hashes to (base hash + 59) * 59^6, wrapping on int
    // overflow.
    int result = super.hashCode() + PRIME;
    Object $name = this.name;
    result = result * 59 + ($name == null ? 0 : $name.hashCode());
    Object $url = this.url;
    result = result * 59 + ($url == null ? 0 : $url.hashCode());
    Object $icon = this.icon;
    result = result * 59 + ($icon == null ? 0 : $icon.hashCode());
    Object $type = this.type;
    result = result * 59 + ($type == null ? 0 : $type.hashCode());
    Object $displayType = this.displayType;
    result = result * 59 + ($displayType == null ? 0 : $displayType.hashCode());
    Object $params = this.params;
    result = result * 59 + ($params == null ? 0 : $params.hashCode());
    return result;
  }

  @Override
  public boolean isLeaf() {
    // The nested isLeaf calls run only when the base check passes, and their results are ignored.
    // name, url and icon are not visited.
    if (!super.isLeaf()) {
      return false;
    } else {
      if (Objects.nonNull(this.displayType)) {
        this.displayType.isLeaf();
      }

      if (Objects.nonNull(this.params)) {
        this.params.isLeaf();
      }

      if (Objects.nonNull(this.type)) {
        this.type.isLeaf();
      }

      return true;
    }
  }

  public String getName() {
    return this.name;
  }

  public String getUrl() {
    return this.url;
  }

  public String getIcon() {
    return this.icon;
  }

  public MenuItemTypeEnum getType() {
    return this.type;
  }

  public MenuItemDisplayTypeEnum getDisplayType() {
    return this.displayType;
  }

  public ListTO getParams() {
    return this.params;
  }

  @Override
  public String toString() {
    return "MenuItemTO(super=" + super.toString() + ", name=" + this.name + ", url=" + this.url + ", icon=" + this.icon + ", type=" + this.type + ", displayType=" + this.displayType + ", params=" + this.params + ")";
  }
}
