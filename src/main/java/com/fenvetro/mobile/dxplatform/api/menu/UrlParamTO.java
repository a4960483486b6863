/*
 * Holds a single name string, defaulting to "". Both transport hooks need protocol version 72 or
 * later, the same cutoff MenuItemTO uses for its params field, and they write only the name after
 * the base data. merge returns a new instance filled through markIncomplete, and diff folds
 * another instance's name into this one. setName is the only mutator.
 */
package com.fenvetro.mobile.dxplatform.api.menu;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.FieldMerger;
import app.core.NodeHandle;
import app.core.DataReader;
import app.core.DataWriter;

public class UrlParamTO extends BaseTransferObject {
  public static final UrlParamTO DEFAULT = new UrlParamTO();
  public String name;

  static {
    DEFAULT.isLeaf();
  }

  /**
   * The constructor never leaves name null; only deserialization, markIncomplete, diff or setName
   * replace it.
   */
  public UrlParamTO() {
    this.name = "";
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int protocolVersion = in.getProtocolVersion();
    // Any version up to 71 throws InvalidObjectException, for reading and for writing alike.
    if (protocolVersion < 72) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      this.name = in.readString();
    }
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int protocolVersion = out.getProtocolVersion();
    if (protocolVersion < 72) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    } else {
      out.writeString(this.name);
    }
  }

  @Override
  public UrlParamTO merge(NodeHandle source) {
    // checkComplete runs before copying. The new target gets either this name unchanged (null
    // source) or FieldMerger.delta of both names.
    this.checkComplete();
    UrlParamTO target = new UrlParamTO();
    this.markIncomplete(source, target);
    return target;
  }

  @Override
  public void diff(BaseTransferObject baseSource) {
    super.diff(baseSource);
    UrlParamTO source = (UrlParamTO)baseSource;
    this.name = FieldMerger.merge(source.name, this.name);
  }

  @Override
  public void markIncomplete(NodeHandle source, NodeHandle target) {
    super.markIncomplete(source, target);
    UrlParamTO concreteTarget = (UrlParamTO)target;
    UrlParamTO concreteSource = (UrlParamTO)source;
    concreteTarget.name = concreteSource != null ? FieldMerger.delta(concreteSource.name, this.name) : this.name;
  }

  public void setName(String name) {
    // Rejects writes on read-only instances such as DEFAULT before the value passes requireValue.
    this.checkMutable();
    this.name = BaseTransferObject.requireValue(name);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof UrlParamTO)) {
      return false;
    } else {
      UrlParamTO other = (UrlParamTO)o;
      // Checking other.canEqual(this) keeps equality symmetric when one side is a subclass that
      // overrides canEqual.
      if (!other.canEqual(this)) {
        return false;
      } else if (!super.equals(o)) {
        return false;
      } else {
        Object this$name = this.name;
        Object other$name = other.name;
        if (this$name == null) {
          if (other$name != null) {
            return false;
          }
        } else if (!this$name.equals(other$name)) {
          return false;
        }

        return true;
      }
    }
  }

  public boolean canEqual(Object other) {
    return other instanceof UrlParamTO;
  }

  @Override
  public int hashCode() {
    int PRIME = 59;
    // Computes the base hash plus 59, then times 59 plus the name hash (or 0 when name is null).
    // This matches the one field that equals compares.
    int result = super.hashCode() + PRIME;
    Object $name = this.name;
    result = result * 59 + ($name == null ? 0 : $name.hashCode());
    return result;
  }

  public String getName() {
    return this.name;
  }

  @Override
  public String toString() {
    return "UrlParamTO(super=" + super.toString() + ", name=" + this.name + ")";
  }
}
