/*
 * A transfer object wrapping an ErrorTO that starts as ErrorTO.EMPTY, with the base class's merge,
 * diff, equality and stream hooks extended to that single field. Only a getter is exposed, so the
 * field changes by direct assignment, by diff, or by reading from a stream. merge produces a new
 * instance filled by markIncomplete, and the stream methods handle the error after the superclass
 * fields.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

public class AccountChangeResponseTO extends BaseTransferObject {

  /**
   * Shared default; the static block calls isLeaf on it during class loading.
   */
  public static final AccountChangeResponseTO DEFAULT3 = new AccountChangeResponseTO();
  
  /**
   * @see #getErrorTO()
   */
  public ErrorTO errorTO = ErrorTO.EMPTY;

  static {
    DEFAULT3.isLeaf();
  }

  public AccountChangeResponseTO() {
  }

  /* *******
   * Bean setters and getters
   * *******/

  public ErrorTO getErrorTO() {
    return errorTO;
  }

  /* *******
   * Bean clone, diff, merge, equals and hashCode support
   * *******/

  public boolean canEqual(Object other) {
    return other instanceof AccountChangeResponseTO;
  }

  /**
   * True exactly when the superclass says so. The nested error's isLeaf is then called, but its
   * result is ignored.
   */
  @Override
  public boolean isLeaf() {
    if (super.isLeaf()) {
      if (Objects.nonNull(errorTO)) {
        errorTO.isLeaf();
      }
      return true;
    } else {
      return false;
    }
  }

  @Override
  public AccountChangeResponseTO merge(NodeHandle base) {
    checkComplete();
    AccountChangeResponseTO res = new AccountChangeResponseTO();
    markIncomplete(base, res);
    return res;
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle _res) {
    super.markIncomplete(base, _res);
    AccountChangeResponseTO res = (AccountChangeResponseTO) _res;
    AccountChangeResponseTO baseCast = (AccountChangeResponseTO) base;
    // A null base copies the current error; otherwise the stored value is FieldMerger.delta of the
    // base's error and this one.
    res.errorTO = (baseCast != null) ? FieldMerger.delta(baseCast.errorTO, errorTO) : errorTO;
  }

  @Override
  public void diff(BaseTransferObject _base) {
    super.diff(_base);
    // Precondition: the argument must be a non-null AccountChangeResponseTO, since it is cast and
    // read without checks.
    AccountChangeResponseTO base = (AccountChangeResponseTO) _base;
    errorTO = FieldMerger.merge(base.errorTO, errorTO);
  }

  @Override
  public String toString() {
    return "AccountChangeResponseTO(super=" + super.toString() + ", errorTO=" + errorTO + ")";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof AccountChangeResponseTO)) {
      return false;
    }
    AccountChangeResponseTO other = (AccountChangeResponseTO) o;
    if (!other.canEqual(this)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    Object this$errorTO = this.errorTO;
    Object other$errorTO = other.errorTO;
    if (this$errorTO == null ? other$errorTO != null : !this$errorTO.equals(other$errorTO)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses the same 59-multiplier scheme as the request type: the superclass hash comes first,
    // then 0 for a null error or else its hashCode.
    result = result * 59 + super.hashCode();
    Object $errorTO = this.errorTO;
    result = result * 59 + ($errorTO == null ? 0 : $errorTO.hashCode());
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
    /* errorTO */
    __stream.writeObject(errorTO);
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
    // Must mirror onMessageSent: exactly one object follows the superclass fields, and it is cast
    // to ErrorTO.
    super.onMessageReceived(__stream);
    /* errorTO */
    errorTO = (ErrorTO) __stream.readObject();
  }

}
