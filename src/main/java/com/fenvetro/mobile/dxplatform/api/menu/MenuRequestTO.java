/*
 * Carries a request with a single theme choice, defaulting to LIGHT. Serialization reads and
 * writes only that field after the base data and rejects protocol versions below 57 in either
 * direction. merge builds a fresh copy through markIncomplete, and diff folds another request's
 * theme into this one. equals, hashCode and toString cover the base state plus theme.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.FieldMerger;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;

public class MenuRequestTO extends BaseTransferObject {
  public static final MenuRequestTO DEFAULT = new MenuRequestTO();
  public ThemeEnum theme;

  static {
    DEFAULT.isLeaf();
  }

  public MenuRequestTO() {
    this.theme = ThemeEnum.LIGHT;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // Reading and writing use the same cutoff, so any version from 0 to 56 fails in both
    // directions. The theme is the only field that follows the base data on the wire.
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      this.theme = (ThemeEnum)in.readObject();
    }
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    if (protocolVersion < 57) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      out.writeObject(this.theme);
    }
  }

  @Override
  public MenuRequestTO merge(NodeHandle source) {
    // checkComplete runs before anything is copied. With a null source, markIncomplete puts this
    // theme into the new target unchanged; otherwise the target gets FieldMerger.delta of the
    // source and this theme.
    this.checkComplete();
    MenuRequestTO target = new MenuRequestTO();
    this.markIncomplete(source, target);
    return target;
  }

  @Override
  public void diff(BaseTransferObject baseSource) {
    super.diff(baseSource);
    MenuRequestTO source = (MenuRequestTO)baseSource;
    this.theme = FieldMerger.merge(source.theme, this.theme);
  }

  @Override
  public void markIncomplete(NodeHandle source, NodeHandle target) {
    super.markIncomplete(source, target);
    MenuRequestTO concreteTarget = (MenuRequestTO)target;
    MenuRequestTO concreteSource = (MenuRequestTO)source;
    // A null source leaves nothing to take a delta against, so the full value is used.
    concreteTarget.theme = concreteSource != null ? FieldMerger.delta(concreteSource.theme, this.theme) : this.theme;
  }

  public void setTheme(ThemeEnum theme) {
    // checkMutable runs first, so a read-only instance refuses the write before requireValue sees
    // the argument.
    this.checkMutable();
    this.theme = BaseTransferObject.requireValue(theme);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof MenuRequestTO)) {
      return false;
    } else {
      MenuRequestTO other = (MenuRequestTO)o;
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        Object this$theme = this.theme;
        Object other$theme = other.theme;
        if (this$theme == null) {
          if (other$theme != null) {
            return false;
          }
        } else if (!this$theme.equals(other$theme)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof MenuRequestTO;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    // Computes the base hash plus 59, times 59, plus the theme hash (or 0 when theme is null). It
    // uses the same fields as equals, so equal requests hash alike.
    int result = super.hashCode() + PRIME;
    Object $theme = this.theme;
    result = result * 59 + ($theme == null ? 0 : $theme.hashCode());
    return result;
  }

  @Override
  public boolean isLeaf() {
    if (!super.isLeaf()) {
      return false;
    } else {
      if (Objects.nonNull(this.theme)) {
        this.theme.isLeaf();
      }

      return true;
    }
  }

  public ThemeEnum getTheme() {
    return this.theme;
  }

  @Override
  public String toString() {
    return "MenuRequestTO(super=" + super.toString() + ", theme=" + this.theme + ")";
  }
}
