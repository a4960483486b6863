/*
 * Carries an account id and two long time bounds as a transfer object with merge, diff, equality
 * and stream support. Unlike the other account transfer objects, it has no isLeaf override and
 * holds only primitives. Both stream methods call the superclass first, refuse protocol versions
 * below 55 with InvalidObjectException, and otherwise write or read accountId, timeFrom, timeTo in
 * that order.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AccountStatementReportRequestTO extends BaseTransferObject {

  /**
   * Shared default with all three fields at 0; the static block calls the inherited isLeaf on it
   * at class load.
   */
  public static final AccountStatementReportRequestTO DEFAULT6 = new AccountStatementReportRequestTO();
  
  public int accountId;

  public long timeFrom;

  public long timeTo;

  static {
    DEFAULT6.isLeaf();
  }

  public AccountStatementReportRequestTO() {
  }

  public AccountStatementReportRequestTO(int accountId, long timeFrom, long timeTo) {
    this.accountId = accountId;
    this.timeFrom = timeFrom;
    this.timeTo = timeTo;
  }

  /* *******
   * Bean clone, diff, merge, equals and hashCode support
   * *******/

  public boolean canEqual(Object other) {
    return other instanceof AccountStatementReportRequestTO;
  }

  @Override
  public AccountStatementReportRequestTO merge(NodeHandle base) {
    checkComplete();
    AccountStatementReportRequestTO res = new AccountStatementReportRequestTO();
    markIncomplete(base, res);
    return res;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle _res) {
    super.markIncomplete(base, _res);
    AccountStatementReportRequestTO res = (AccountStatementReportRequestTO) _res;
    AccountStatementReportRequestTO baseCast = (AccountStatementReportRequestTO) base;
    // A null base copies each field; otherwise each one becomes FieldMerger.delta of the base
    // value and the current one, computed separately per field.
    res.accountId = (baseCast != null) ? FieldMerger.delta(baseCast.accountId, accountId) : accountId;
    res.timeFrom = (baseCast != null) ? FieldMerger.delta(baseCast.timeFrom, timeFrom) : timeFrom;
    res.timeTo = (baseCast != null) ? FieldMerger.delta(baseCast.timeTo, timeTo) : timeTo;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    // The argument is cast and read without a null check, so it must be a non-null
    // AccountStatementReportRequestTO.
    AccountStatementReportRequestTO base = (AccountStatementReportRequestTO) _base;
    accountId = FieldMerger.merge(base.accountId, accountId);
    timeFrom = FieldMerger.merge(base.timeFrom, timeFrom);
    timeTo = FieldMerger.merge(base.timeTo, timeTo);
  }

  @Override
  public String toString() {
    return "AccountStatementReportRequestTO(super=" + super.toString() + ", accountId=" + accountId + ", timeFrom=" + timeFrom + ", timeTo=" + timeTo + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountStatementReportRequestTO)) {
      return false;
    }
    AccountStatementReportRequestTO other = (AccountStatementReportRequestTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    // All three fields are primitives, so equality is plain == on each, checked in the order
    // accountId, timeFrom, timeTo.
    if (accountId != other.accountId) {
      return false;
    }
    // timeFrom
    if (timeFrom != other.timeFrom) {
      return false;
    }
    // timeTo
    if (timeTo != other.timeTo) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Each long is folded by XORing its high and low halves, e.g. timeFrom = -1 gives -1 ^
    // 0xFFFFFFFFL = 0xFFFFFFFF00000000, which casts to int 0.
    int result = 1;
    result = result * 59 + super.hashCode();
    result = result * 59 + accountId;
    // timeFrom
    result = result * 59 + (int) (timeFrom ^ (timeFrom >>> 32));
    // timeTo
    result = result * 59 + (int) (timeTo ^ (timeTo >>> 32));
    return result;
  }

  /* *******
   * Marshaling support
   * *******/

  /**
   * Writes the fields to the stream.
   * 
   * @param __stream the stream
   * 
   * @throws IOException I/O error
   */
  @Override
  public void onMessageSent(DataWriter __stream) throws IOException {
    super.onMessageSent(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    // The check follows the superclass write, so for a version such as 54 super.onMessageSent has
    // already run when InvalidObjectException is thrown, and none of this class's fields are
    // written.
    if (protocolVersion < 55){
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
    /* accountId */
    __stream.writeInt(accountId);
    /* timeFrom */
    __stream.writeLong(timeFrom);
    /* timeTo */
    __stream.writeLong(timeTo);
  }

  /**
   * Reads the fields from the stream.
   * 
   * @param __stream the stream
   * 
   * @throws IOException I/O error
   */
  @Override
  public void onMessageReceived(DataReader __stream) throws IOException {
    super.onMessageReceived(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    // Reading mirrors writing: the same 55 threshold, then accountId as an int and both times as
    // longs, in the order they were written.
    if (protocolVersion < 55){
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
    /* accountId */
    accountId = __stream.readInt();
    /* timeFrom */
    timeFrom = __stream.readLong();
    /* timeTo */
    timeTo = __stream.readLong();
  }

}
