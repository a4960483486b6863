/*
 * Represents a request with no fields of its own. Sending and receiving only pass through the base
 * class and reject protocol versions below 19 with InvalidObjectException. merge still runs
 * checkComplete and the inherited markIncomplete on a fresh instance. equals and hashCode depend
 * on the base class state alone.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

public class AggregatedOrdersRequestTO extends BaseTransferObject {

  public static final AggregatedOrdersRequestTO DEFAULT = new AggregatedOrdersRequestTO();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  public boolean canEqual(Object o) {
    return o instanceof AggregatedOrdersRequestTO;
  }

  @Override
  public AggregatedOrdersRequestTO merge(NodeHandle source) {
    checkComplete();
    // The new instance is filled by the inherited markIncomplete, which this class does not
    // override.
    AggregatedOrdersRequestTO instance = new AggregatedOrdersRequestTO();
    markIncomplete(source, instance);
    return instance;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AggregatedOrdersRequestTO)) return false;
    // Calling canEqual on the argument keeps the comparison symmetric with subclasses that narrow
    // canEqual.
    if (!((AggregatedOrdersRequestTO) o).canEqual(this)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Adding a constant to an int is one-to-one, so two requests hash alike exactly when their
    // base hashes match.
    return 59 + super.hashCode();
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    // Nothing follows the version check, which matches onMessageSent writing no fields of this
    // class.
    if (version < 19) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
  }

  @Override
  public String toString() {
    return "AggregatedOrdersRequestTO(super=" + super.toString() + ")";
  }
}
