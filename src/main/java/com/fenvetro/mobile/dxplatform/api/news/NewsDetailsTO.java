/*
 * Holds one news item's publication time, summary, title and url as a transfer object whose wire
 * form is gated by protocol version. onMessageSent and onMessageReceived refuse any version below
 * 44. Above that they handle the four fields in one fixed order after the base class part. diff
 * folds another instance's fields into this one through FieldMerger.merge. markIncomplete fills a
 * target with this object's fields, or with FieldMerger.delta results against a base instance when
 * one is given. merge builds a fresh copy through markIncomplete after checkComplete, and equals,
 * hashCode and toString cover the same four fields plus the base class state.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class NewsDetailsTO extends BaseTransferObject {

  public static final NewsDetailsTO DEFAULT = new NewsDetailsTO();

  public long publicationTime;
  /**
   * The string fields start empty rather than null, although equals and hashCode still handle null
   * values.
   */
  public String url = "";
  public String summary = "";
  public String title = "";

  static {
    // Runs after DEFAULT has been assigned, because static initializers execute in textual order,
    // so isLeaf is invoked on the fully constructed instance.
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Versions below 44 have no layout for this class, so the method stops with
    // InvalidObjectException before writing any of its fields.
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The write order is publicationTime, summary, title, url, which is not the declaration order.
    // It must stay identical to onMessageReceived, or each value would be read into the wrong
    // field.
    out.writeLong(publicationTime);
    out.writeString(summary);
    out.writeString(title);
    out.writeString(url);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    // The cast throws ClassCastException if the argument is some other BaseTransferObject
    // subclass.
    NewsDetailsTO other = (NewsDetailsTO) to;
    this.publicationTime = FieldMerger.merge(other.publicationTime, this.publicationTime);
    this.summary = FieldMerger.merge(other.summary, this.summary);
    this.title = FieldMerger.merge(other.title, this.title);
    this.url = FieldMerger.merge(other.url, this.url);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    NewsDetailsTO targetDetails = (NewsDetailsTO) target;
    NewsDetailsTO baseDetails = (NewsDetailsTO) instance;
    // When instance is null, casting it also gives null, which causes no error. The ternary then
    // copies this object's value instead of dereferencing the base.
    targetDetails.publicationTime = instance != null ? FieldMerger.delta(baseDetails.publicationTime, this.publicationTime) : this.publicationTime;
    targetDetails.summary = instance != null ? FieldMerger.delta(baseDetails.summary, this.summary) : this.summary;
    targetDetails.title = instance != null ? FieldMerger.delta(baseDetails.title, this.title) : this.title;
    targetDetails.url = instance != null ? FieldMerger.delta(baseDetails.url, this.url) : this.url;
  }

  public boolean canEqual(Object o) {
    return o instanceof NewsDetailsTO;
  }

  @Override
  public NewsDetailsTO merge(NodeHandle source) {
    // checkComplete runs before the copy is built. Then source serves as the base for the deltas,
    // or a plain field copy results when source is null.
    checkComplete();
    NewsDetailsTO copy = new NewsDetailsTO();
    markIncomplete(source, copy);
    return copy;
  }

  public long getPublicationTime() {
    return publicationTime;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewsDetailsTO)) return false;
    NewsDetailsTO other = (NewsDetailsTO) o;
    // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
    // canEqual.
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (url == null ? other.url != null : !url.equals(other.url)) return false;
    if (summary == null ? other.summary != null : !summary.equals(other.summary)) return false;
    if (title == null ? other.title != null : !title.equals(other.title)) return false;
    return publicationTime == other.publicationTime;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    result = result * 59 + (url == null ? 0 : url.hashCode());
    result = result * 59 + (summary == null ? 0 : summary.hashCode());
    result = result * 59 + (title == null ? 0 : title.hashCode());
    // The long is folded into an int by xoring its high half into the low half. For
    // 0x0000000100000005 the shift gives 1, the xor gives 0x0000000100000004, and the cast keeps
    // 4.
    return result * 59 + (int) (publicationTime ^ publicationTime >>> 32);
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    this.publicationTime = in.readLong();
    this.summary = in.readString();
    this.title = in.readString();
    this.url = in.readString();
  }

  @Override
  public String toString() {
    return "NewsDetailsTO(super=" + super.toString() + ", url=" + url + ", summary=" + summary + ", title=" + title
        + ", publicationTime=" + publicationTime + ")";
  }
}
