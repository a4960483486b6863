/*
 * Carries the result of an account statement report request, an error object and a report URL, and
 * encodes it, merges it and derives deltas from it. onMessageReceived and onMessageSent handle the
 * same two fields in the same order, error then reportUrl, and both refuse any protocol version
 * below 55 with an InvalidObjectException. diff folds another instance's fields into this one
 * through FieldMerger.merge. merge builds a fresh instance whose fields markIncomplete fills from
 * FieldMerger.delta against a source.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
public class AccountStatementReportResponseTO extends BaseTransferObject {

  public String reportUrl = "";
  public ErrorTO error = ErrorTO.EMPTY;

  public static final AccountStatementReportResponseTO DEFAULT;

  static {
    DEFAULT = new AccountStatementReportResponseTO();
    DEFAULT.isLeaf();
  }

  public void onMessageReceived(DataReader reader) throws IOException {
    super.onMessageReceived(reader);
    var version = reader.getProtocolVersion();
    // This message exists only from version 55; at 54 or lower, reading fails outright instead of
    // leaving the defaults in place.
    if (version >= 55) {
      this.error = (ErrorTO) reader.readObject();
      this.reportUrl = reader.readString();
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  public void onMessageSent(DataWriter writer) throws IOException {
    super.onMessageSent(writer);
    var version = writer.getProtocolVersion();
    if (version >= 55) {
      writer.writeObject(this.error);
      writer.writeString(this.reportUrl);
    } else {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  public boolean isLeaf() {
    // The result depends only on the superclass check; the nested error's own isLeaf return value
    // is not used.
    if (!super.isLeaf()) {
      return false;
    } else {
      if (Objects.nonNull(this.error)) {
        this.error.isLeaf();
      }

      return true;
    }
  }

  @Override
  public void diff(final BaseTransferObject sourceObj) {
    super.diff(sourceObj);
    final AccountStatementReportResponseTO other = (AccountStatementReportResponseTO)sourceObj;
    this.error = FieldMerger.merge(other.error, this.error);
    this.reportUrl = FieldMerger.merge(other.reportUrl, this.reportUrl);
  }

  @Override
  public void markIncomplete(final NodeHandle sourceObj, final NodeHandle targetObj) {
    super.markIncomplete(sourceObj, targetObj);
    final NodeHandle target = targetObj;
    // When source is null each field of the target receives this object's value unchanged;
    // otherwise it receives FieldMerger.delta of the source value and this value.
    final NodeHandle source = sourceObj;
    ((AccountStatementReportResponseTO)target).error = ((AccountStatementReportResponseTO)source != null ? FieldMerger.delta(((AccountStatementReportResponseTO)source).error, this.error) : this.error);
    ((AccountStatementReportResponseTO)targetObj).reportUrl = ((AccountStatementReportResponseTO)sourceObj != null ? FieldMerger.delta(((AccountStatementReportResponseTO)sourceObj).reportUrl, this.reportUrl) : this.reportUrl);
  }

  public AccountStatementReportResponseTO merge(final NodeHandle sourceObj) {
    this.checkComplete();
    AccountStatementReportResponseTO result = new AccountStatementReportResponseTO();
    // The new, default-initialised result is the target, so a null sourceObj yields this object's
    // field values.
    markIncomplete(sourceObj, result);
    return result;
  }
}
