/*
 * Carries a single ListTO as the payload of a transfer object, starting from ListTO.getEmpty().
 * After the inherited BaseTransferObject part, it writes and reads that list as one object, and
 * only at protocol version 18 or higher. merge and diff apply FieldMerger to this one field, and
 * isLeaf extends the inherited call to the nested list.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class OrderHistoryResponse extends BaseTransferObject {

  /**
   * Shared read-only default instance; through isLeaf below, its nested list is frozen too.
   */
  public static final OrderHistoryResponse INSTANCE;

  static {
    INSTANCE = new OrderHistoryResponse();
    (INSTANCE).isLeaf();
  }

  /**
   * Public and replaced by whatever onMessageReceived reads, so it can be null; equals, hashCode
   * and isLeaf each check for null before using it.
   */
  public ListTO result;

  public OrderHistoryResponse() {
    this.result = ListTO.getEmpty();
  }

  public boolean canEqual(Object other) {
    return other instanceof OrderHistoryResponse;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle destination) {
    super.markIncomplete(base, destination);
    OrderHistoryResponse target = (OrderHistoryResponse) destination;
    OrderHistoryResponse baseHistory = (OrderHistoryResponse) base;
    target.result = baseHistory != null ? FieldMerger.delta(baseHistory.result, this.result) : this.result;
  }

  @Override
  public void diff(BaseTransferObject another) {
    super.diff(another);
    OrderHistoryResponse other = (OrderHistoryResponse) another;
    // another must be an OrderHistoryResponse; its list goes to FieldMerger.merge first and this
    // one's second, and the result replaces this list.
    this.result = FieldMerger.merge(other.result, this.result);
  }

  @Override
  public OrderHistoryResponse merge(NodeHandle diff) {
    checkComplete();
    OrderHistoryResponse result = new OrderHistoryResponse();
    this.markIncomplete(diff, result);
    return result;
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    int protocolVersion = reader.getProtocolVersion();
    if (protocolVersion >= 18) {
      // The cast accepts null but throws ClassCastException if the reader returns an object that
      // is not a ListTO; as on the write side, the version check follows the super call.
      this.result = (ListTO) reader.readObject();
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    int protocolVersion = writer.getProtocolVersion();
    if (protocolVersion >= 18) {
      writer.writeObject(this.result);
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  public ListTO getResult() {
    return this.result;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderHistoryResponse)) {
      return false;
    }
    OrderHistoryResponse other = (OrderHistoryResponse) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return this.result == null ? other.result == null : this.result.equals(other.result);
  }

  @Override
  public int hashCode() {
    int hash = super.hashCode() + 59;
    ListTO result = this.result;
    // With a null result this field adds 0, so the hash is (super.hashCode() + 59) * 59.
    return hash * 59 + (result == null ? 0 : result.hashCode());
  }

  // Only propagates to the nested list when this object was newly made read-only.
  @Override
  public boolean isLeaf() {
    // Returns super's answer unchanged; the nested list's own isLeaf result is discarded, and a
    // null list is skipped.
    if (super.isLeaf()) {
      if (Objects.nonNull(this.result)) {
        (this.result).isLeaf();
      }
      return true;
    }
    return false;
  }
}
