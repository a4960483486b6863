/*
 * Carries an error and a list of news details, each starting from an empty placeholder rather than
 * null. The wire form needs protocol version 44 or higher. The error travels only from 45 on,
 * while the list is sent in every accepted version and always after the error. diff,
 * markIncomplete and merge pass both fields through FieldMerger, and isLeaf extends the base class
 * check to each non-null field.
 */
package com.fenvetro.mobile.dxplatform.api.news;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class NewsResponse extends BaseTransferObject {

  public static final NewsResponse DEFAULT = new NewsResponse();

  public ErrorTO error = ErrorTO.EMPTY;
  public ListTO newsDetails = ListTO.getEmpty();

  static {
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter out) throws IOException {
    super.onMessageSent(out);
    int version = out.getProtocolVersion();
    // Below 44 nothing of this class is written, and the caller gets InvalidObjectException.
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // The error is only part of the message from protocol version 45 on.
    if (version >= 45) out.writeObject(error);
    // The list always follows the error so the reader can consume both in the same order. Under
    // version 44 it is the only field written.
    out.writeObject(newsDetails);
  }

  @Override
  public void diff(BaseTransferObject to) {
    super.diff(to);
    NewsResponse other = (NewsResponse) to;
    this.error = FieldMerger.merge(other.error, this.error);
    this.newsDetails = FieldMerger.merge(other.newsDetails, this.newsDetails);
  }

  @Override
  public void markIncomplete(NodeHandle instance, NodeHandle target) {
    super.markIncomplete(instance, target);
    NewsResponse instanceNewsResponse = (NewsResponse) target;
    NewsResponse incompleteNewsResponse = (NewsResponse) instance;
    // A null instance makes both fields plain copies of this object's values instead of deltas.
    instanceNewsResponse.error = instance != null ? FieldMerger.delta(incompleteNewsResponse.error, this.error) : this.error;
    instanceNewsResponse.newsDetails = instance != null ? FieldMerger.delta(incompleteNewsResponse.newsDetails, this.newsDetails) : this.newsDetails;
  }

  public boolean canEqual(Object o) {
    return o instanceof NewsResponse;
  }

  @Override
  public NewsResponse merge(NodeHandle source) {
    // checkComplete runs first, and the new instance is then filled field by field through
    // markIncomplete.
    checkComplete();
    NewsResponse instance = new NewsResponse();
    markIncomplete(source, instance);
    return instance;
  }

  public ErrorTO getError() {
    return error;
  }

  public ListTO getNewsDetails() {
    return newsDetails;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof NewsResponse)) return false;
    NewsResponse other = (NewsResponse) o;
    if (!other.canEqual(this)) return false;
    if (!super.equals(o)) return false;
    if (error == null ? other.error != null : !error.equals(other.error)) return false;
    if (newsDetails == null ? other.newsDetails != null : !newsDetails.equals(other.newsDetails)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() + 59;
    result = result * 59 + (error == null ? 0 : error.hashCode());
    // With base hash h, error hash E and list hash L, the result is ((h + 59) * 59 + E) * 59 + L,
    // using 0 for a null field, and int overflow wraps.
    return result * 59 + (newsDetails != null ? newsDetails.hashCode() : 0);
  }

  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(error)) {
        // The boolean results of the nested calls are not used; the return value depends only on
        // the base class check.
        error.isLeaf();
      }
      if (Objects.nonNull(newsDetails)) {
        newsDetails.isLeaf();
      }
      return true;
    }
    return false;
  }

  @Override
  public void onMessageReceived(DataReader in) throws IOException {
    super.onMessageReceived(in);
    int version = in.getProtocolVersion();
    if (version < 44) throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    // Under version 44 the error is not read and keeps its ErrorTO.EMPTY default. The casts throw
    // ClassCastException if the stream holds another type at that position.
    if (version >= 45) this.error = (ErrorTO) in.readObject();
    this.newsDetails = (ListTO) in.readObject();
  }

  @Override
  public String toString() {
    return "NewsResponse(super=" + super.toString() + ", error=" + error + ", newsDetails=" + newsDetails + ")";
  }
}
