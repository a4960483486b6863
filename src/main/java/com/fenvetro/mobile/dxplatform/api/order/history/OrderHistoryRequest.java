/*
 * Carries an order identifier and a time range, timeFrom to timeTo, as a transfer object. On the
 * wire, after the inherited BaseTransferObject part, it writes and reads orderId, then timeFrom,
 * then timeTo. Both directions work only at protocol version 18 or higher, so the two methods must
 * keep the same field order and the same version gate. merge checks completeness, then builds a
 * fresh request whose fields markIncomplete derives from the given handle and this object, while
 * diff folds another request's values into this one.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.ToString;

@ToString(callSuper = true)
public class OrderHistoryRequest extends BaseTransferObject {

  public static final OrderHistoryRequest INSTANCE;

  static {
    // Runs isLeaf on the shared instance once during class initialisation, before other code can
    // read INSTANCE; the returned boolean is ignored.
    INSTANCE = new OrderHistoryRequest();
    (INSTANCE).isLeaf();
  }

  public long timeFrom;

  public long timeTo;

  public String orderId;

  public OrderHistoryRequest() {
    // Starts as an empty string rather than null, while timeFrom and timeTo stay at their default
    // of 0.
    this.orderId = "";
  }

  public boolean canEqual(Object other) {
    return other instanceof OrderHistoryRequest;
  }

  /**
   * Fills result with the merged field values, taking this object's values when there is no other
   * object to merge with.
   */
  @Override
  public void markIncomplete(NodeHandle base, NodeHandle result) {
    super.markIncomplete(base, result);
    OrderHistoryRequest target = (OrderHistoryRequest) result;
    OrderHistoryRequest baseHistory = (OrderHistoryRequest) base;
    target.orderId = baseHistory != null ? FieldMerger.delta(baseHistory.orderId, this.orderId) : this.orderId;
    target.timeFrom = baseHistory != null ? FieldMerger.delta(baseHistory.timeFrom, this.timeFrom) : this.timeFrom;
    target.timeTo = baseHistory != null ? FieldMerger.delta(baseHistory.timeTo, this.timeTo) : this.timeTo;
  }

  @Override
  public void diff(BaseTransferObject another) {
    super.diff(another);
    OrderHistoryRequest other = (OrderHistoryRequest) another;
    // Each field becomes FieldMerger.merge(other, this), with the other request's value passed
    // first, after super.diff has handled the inherited state; a non-request argument fails at the
    // cast with ClassCastException.
    this.orderId = FieldMerger.merge(other.orderId, this.orderId);
    this.timeFrom = FieldMerger.merge(other.timeFrom, this.timeFrom);
    this.timeTo = FieldMerger.merge(other.timeTo, this.timeTo);
  }

  @Override
  public OrderHistoryRequest merge(NodeHandle diff) {
    checkComplete();
    OrderHistoryRequest result = new OrderHistoryRequest();
    this.markIncomplete(diff, result);
    return result;
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    int protocolVersion = reader.getProtocolVersion();
    // The version check follows super.onMessageReceived, so at version 17 the inherited part is
    // already consumed when the exception is thrown; these reads must match the write order in
    // onMessageSent.
    if (protocolVersion >= 18) {
      this.orderId = reader.readString();
      this.timeFrom = reader.readLong();
      this.timeTo = reader.readLong();
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    int protocolVersion = writer.getProtocolVersion();
    if (protocolVersion >= 18) {
      writer.writeString(this.orderId);
      writer.writeLong(this.timeFrom);
      writer.writeLong(this.timeTo);
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  public void setTimeFrom(long timeFrom) {
    this.checkMutable();
    this.timeFrom = timeFrom;
  }

  public void setTimeTo(long timeTo) {
    this.checkMutable();
    this.timeTo = timeTo;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof OrderHistoryRequest)) {
      return false;
    }
    OrderHistoryRequest other = (OrderHistoryRequest) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    if (this.timeFrom != other.timeFrom) {
      return false;
    }
    if (this.timeTo != other.timeTo) {
      return false;
    }
    return this.orderId == null ? other.orderId == null : this.orderId.equals(other.orderId);
  }

  @Override
  public int hashCode() {
    int hash = super.hashCode() + 59;
    long timeFrom = this.timeFrom;
    long timeTo = this.timeTo;
    String orderId = this.orderId;
    // Each long is folded into an int by XORing its high and low 32 bits, e.g. timeFrom = 1L << 32
    // contributes 1, and a null orderId adds 0.
    return ((hash * 59 + (int) (timeFrom ^ timeFrom >>> 32)) * 59 + (int) (timeTo ^ timeTo >>> 32)) * 59
        + (orderId == null ? 0 : orderId.hashCode());
  }
}
