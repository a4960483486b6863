/*
 * Carries a request whose only field, a timestamp taken at creation in milliseconds, travels from
 * protocol version 45 on. Sending and receiving share one gate: below 44 throws, 44 transfers
 * nothing of this class, and 45 or higher transfers the timestamp. diff, markIncomplete and merge
 * move the timestamp through FieldMerger in the same pattern as the other transfer objects.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class NewsRequest extends BaseTransferObject {

  public static final NewsRequest DEFAULT = new NewsRequest();

  /**
   * Each new instance, DEFAULT included, records System.currentTimeMillis() when it is
   * constructed. A message received under version 44 therefore keeps the receiver's own creation
   * time rather than the sender's.
   */
  public long timestamp = System.currentTimeMillis();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The timestamp is only part of the message from protocol version 45 on.
    if (version >= 45) out.writeLong(timestamp);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    NewsRequest other = (NewsRequest) to;
    this.timestamp = FieldMerger.merge(other.timestamp, this.timestamp);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    NewsRequest instanceNewsRequest = (NewsRequest) target;
    NewsRequest incompleteNewsRequest = (NewsRequest) instance;
    // A null instance skips the delta and copies the timestamp unchanged.
    instanceNewsRequest.timestamp = instance != null ? FieldMerger.delta(incompleteNewsRequest.timestamp, this.timestamp) : this.timestamp;
  }

  public boolean canEqual(Object o) {
    return o instanceof NewsRequest;
  }

  @Override
  public NewsRequest merge(NodeHandle source) {
    // The copy starts with its own construction-time timestamp, which markIncomplete then
    // overwrites.
    checkComplete();
    NewsRequest instance = new NewsRequest();
    markIncomplete(source, instance);
    return instance;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewsRequest)) return false;
    NewsRequest other = (NewsRequest) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    // Two requests created in different milliseconds compare unequal even if nothing else differs.
    return timestamp == other.timestamp;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    // The long timestamp is reduced to an int by xoring its upper 32 bits into its lower 32 bits
    // before the final multiply-add.
    return result * 59 + (int) (timestamp ^ timestamp >>> 32);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Under version 44 nothing is read, which leaves the stream exactly where the base class
    // stopped and matches what onMessageSent wrote.
    if (version >= 45) this.timestamp = in.readLong();
  }

  @Override
  public String toString() {
    return "NewsRequest(super=" + super.toString() + ", timestamp=" + timestamp + ")";
  }
}
